/*
 * Shows a song's titles, its lyrics in a two-page pager, and streaming playback controls.
 * onCreateView wires the pager to LyricsPagerAdapter and keeps the radio buttons and pager in step
 * both ways through LanguageCheckedListener and LyricsPageChangeListener. Playback is a small
 * state machine over player, paused and prepared. The first play tap builds a MediaPlayer and
 * prepares it asynchronously behind a loading dialog. PlayerPreparedListener then starts it and
 * sets prepared. song must be set before the view is created.
 */
package com.pelnomex.telugudevotional.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.GodSong;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;

public class LyricsFragment extends Fragment implements View.OnClickListener {

	/**
	 * Its length sets LyricsPagerAdapter's page count on JELLY_BEAN and later.
	 */
	static final String[] LANGUAGES = {"English","Telugu"};

	RadioButton englishOption, teluguOption;

	Typeface typeface;
	EasyTracker tracker;

	/**
	 * Must be assigned by whoever creates the fragment, before onCreateView reads its names,
	 * hideSong flag and URLs.
	 */
	GodSong song = null;
	ProgressDialog loadingDialog;
	TextView engTitle, telTitle;

	MediaPlayer player;
	ProgressBar progressBar = null;
	/**
	 * paused becomes true only after a pause tap. prepared becomes true once
	 * PlayerPreparedListener has started the player.
	 */
	boolean paused = false;
	boolean prepared = false;
	ViewPager pager;
	LyricsPagerAdapter pagerAdapter;
	ImageButton playButton, stopButton;
	RadioGroup languageGroup = null;
	
	RelativeLayout mediaControlsLayout = null;
	
	public LyricsFragment() {
		super();
	}
	
	private void initControls(RelativeLayout view) {
		progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
		playButton = (ImageButton) view.findViewById(R.id.playButton);
		playButton.setOnClickListener(this);
		playButton.setEnabled(true);
		// View.setAlpha(float) exists from HONEYCOMB, and older versions use ImageView's int alpha
		// from 0 to 255. So 1f pairs with 255, and 0.5f pairs with 100 as the dimmed stop button.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			playButton.setAlpha(1f);
		} else {
			playButton.setAlpha(255);
		}
		stopButton = (ImageButton) view.findViewById(R.id.stopButton);
		// Stop starts disabled and dimmed because nothing is playing yet.
		stopButton.setEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			stopButton.setAlpha(0.5f);
		} else {
			stopButton.setAlpha(100);
		}
		stopButton.setOnClickListener(this);
	}

	private void togglePlayback() {
		// The network check comes first, so with no connection every tap only shows the dialog,
		// even a tap meant to pause a playing stream.
		if(!GlobalContent.isNetworkAvailable()) {
			
			new AlertDialog.Builder(getActivity()).setTitle("Network Error!").setMessage("Please check your internet connection").setPositiveButton("Okey", null).setNegativeButton("Cancel", null).show();
									
		} else if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
			playButton.setBackgroundResource(R.drawable.play_button);
			stopButton.setEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				stopButton.setAlpha(1f);
			} else {
				stopButton.setAlpha(255);
			}
		} else if (paused) {
			player.start();
			playButton.setBackgroundResource(R.drawable.pause_button);
			stopButton.setEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				stopButton.setAlpha(1f);
			} else {
				stopButton.setAlpha(255);
			}
		} else {
			paused = false;
			playButton.setEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				playButton.setAlpha(1f);
			} else {
				playButton.setAlpha(255);
			}
			playButton.setBackgroundResource(R.drawable.pause_button);
			stopButton.setEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				stopButton.setAlpha(1f);
			} else {
				stopButton.setAlpha(255);
			}
			// A prepared player is started where it stands, which is position 0 after stopPlayback
			// has rewound it.
			if (prepared) {
				player.start();
			} else {
				// The dialog stays up until PlayerPreparedListener, a preparation error or
				// PlayerCompletionListener closes it.
				if (!loadingDialog.isShowing())
					loadingDialog.show();
				preparePlayer();
				player.setOnPreparedListener(new PlayerPreparedListener(this));
			}
		}
	}

	private void stopPlayback() {
		if (player != null && player.isPlaying()) {
			// Rewinds and pauses instead of calling MediaPlayer.stop, so the player stays prepared
			// and the next play starts from the beginning. Only a playing player is rewound.
			player.seekTo(0);
			player.pause();
			paused = false;
		}
		playButton.setBackgroundResource(R.drawable.play_button);
		stopButton.setEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			stopButton.setAlpha(0.5f);
		} else {
			stopButton.setAlpha(100);
		}
	}
	
	/**
	 * Creates a new player on each call. Errors from setDataSource or prepareAsync are printed and
	 * close the loading dialog, and the buffering and completion listeners are attached either way.
	 */
	private void preparePlayer() {
		player = new MediaPlayer();
		try {
			// Streams from song.songUrl. prepareAsync returns at once, and preparation finishes
			// later on a callback.
			player.setDataSource(song.songUrl);
			player.prepareAsync();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		} catch (IOException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
		}

		player.setOnBufferingUpdateListener(new PlayerBufferingListener(this));
		player.setOnCompletionListener(new PlayerCompletionListener(this));
	}
	
	/**
	 * Takes a radio button view: englishOption selects page 1 and any other view selects page 0.
	 */
	public void languageChanged(final View v) {
        if(v == englishOption) {
        	pager.setCurrentItem(1);
        } else {
        	pager.setCurrentItem(0);   		
        }
	}

	public void onClick(View v) {
		if (v == playButton) {
			togglePlayback();
		} else if (v == stopButton) {
			stopPlayback();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.detailed_lyrics_activity, null);
		
		languageGroup = (RadioGroup) layout.findViewById(R.id.radioGroup1);
		
		engTitle = (TextView) layout.findViewById(R.id.engTitle);
		telTitle = (TextView) layout.findViewById(R.id.telTitle);
		engTitle.setText(song.engSongName);
		telTitle.setText(song.telSongName);
		
		mediaControlsLayout = (RelativeLayout) layout.findViewById(R.id.mediaControlsLayout);
		// Songs flagged hideSong show lyrics only, with no media controls.
		if(song.hideSong)
			mediaControlsLayout.setVisibility(View.GONE);
		
		
		// The title in Telugu is drawn with the gautami.ttf asset font.
		typeface = Typeface.createFromAsset(getActivity().getAssets(),"gautami.ttf");
		telTitle.setTypeface(typeface);
		
		//Initialize the FragmentPageAdapter
		pager = (ViewPager) layout.findViewById(R.id.pager);
		pagerAdapter = new LyricsPagerAdapter(this,getActivity().getSupportFragmentManager(),song);

		//Set the adapter to the ViewPager
		pager.setAdapter(pagerAdapter);
		
		//Get a reference to radio group options
		englishOption = (RadioButton) layout.findViewById(R.id.englishOption);
		teluguOption = (RadioButton) layout.findViewById(R.id.teluguOption);
		
		// The listener is attached only when the layout contains the radio group.
		if(languageGroup != null)
			languageGroup.setOnCheckedChangeListener(new LanguageCheckedListener(this));
		
		//Keep the radio options in sync with the selected page
        pager.setOnPageChangeListener(new LyricsPageChangeListener(this));
		
		tracker = EasyTracker.getInstance(getActivity());
		tracker.activityStart(this.getActivity());    
		
		// Created here but shown only by a play tap that has to prepare the player.
		loadingDialog = new ProgressDialog(getActivity());
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage("Loading.. Please wait..");

		// initControls runs last, after loadingDialog exists. It sets the starting state, with
		// play enabled and stop disabled.
		initControls(layout);
		return layout;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stopping the player and the tracker share one try, so a stop that throws also skips
		// activityStop.
		try {
			if (player != null)
				player.stop();
			tracker.activityStop(getActivity());
		} catch(Exception ex) {}
		// release is allowed in every player state, so it runs even when stop threw.
		if (player != null)
			player.release();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * A toggle for a single button. The selected state means English on page 1, and the unselected
	 * state shows the Telugu label, in the Telugu font, on page 0.
	 */
	public void switchLanguage(final View v) {
		Button b = (Button) v;
		if(b.isSelected()) {
			pager.setCurrentItem(0);
			b.setSelected(false);
			b.setText("తెలుగు");
			b.setTypeface(typeface);
		}
		else {
			pager.setCurrentItem(1);
			b.setSelected(true);
			b.setText("English");
		}
	}
	
}
