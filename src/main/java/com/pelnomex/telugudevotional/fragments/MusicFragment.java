/*
 * Lists the songs of one god through SongListAdapter, titled with the god's English name, and
 * hands row taps to SongItemClickListener. god must be set before onCreateView runs. The analytics
 * tracker starts when the view is built and stops in onDestroy, along with the player and
 * scheduler.
 */
package com.pelnomex.telugudevotional.fragments;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.God;
import com.pelnomex.telugudevotional.models.GodSong;
import com.pelnomex.telugudevotional.views.SongListAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.concurrent.ScheduledExecutorService;

public class MusicFragment extends Fragment {
	
	ScheduledExecutorService scheduler;
	
	/**
	 * onCreateView reads this god's English name for the title and its songs for the list, so it
	 * must be assigned before the view is created.
	 */
	God god = null;
	GodSong song = null;
	ListView listView = null;
	SongListAdapter songAdapter = null;
	
	Typeface typeface;
	EasyTracker tracker;

	TextView titleView;
	
	public ProgressDialog loadingDialog;
		
	MediaPlayer player;
	/**
	 * Starts at -1, which is below any valid row index.
	 */
	int selectedIndex = -1;
	boolean started = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.detailed_music_activity, null);
		
		tracker = EasyTracker.getInstance(getActivity());
		tracker.activityStart(getActivity());
		
		// Loaded from the gautami.ttf asset each time the view is built.
		typeface = Typeface.createFromAsset(getActivity().getAssets(),"gautami.ttf");
		
		loadingDialog = new ProgressDialog(getActivity());
		titleView = (TextView) layout.findViewById(R.id.title);
		
		// The dialog cannot be dismissed by a touch outside it. It is created for every view but
		// shown only by code elsewhere.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("Loading.. Please wait..");
		
		titleView.setText(god.engName);

		listView = (ListView) layout.findViewById(R.id.listView);
		songAdapter = new SongListAdapter(getActivity(),god.songs);
		listView.setAdapter(songAdapter);
        // Row taps go to SongItemClickListener, which receives this fragment and so can reach its
        // player, dialog and song fields.
        listView.setOnItemClickListener(new SongItemClickListener(this));
        
        return layout;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// player, tracker and scheduler are stopped in one try block. The first call to throw,
		// including on a null scheduler, skips the rest.
		try {
			if (player != null)
				player.stop();
			tracker.activityStop(getActivity());
			scheduler.shutdown();
		}
		catch(Exception ex) {
			
		}
	}

}
