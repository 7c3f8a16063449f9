package com.pelnomex.telugudevotional.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GodSong;

import java.util.ArrayList;

/**
 * A god's songs in their order, each row with the English and the Telugu name.
 */
public class SongListAdapter extends BaseAdapter {

	final Context context;
	final ArrayList<GodSong> songs;
	final Typeface typeface;

	public SongListAdapter(Context context, ArrayList<GodSong> songs) {
		this.context = context;
		this.songs = songs;
		this.typeface = Typeface.createFromAsset(context.getAssets(), "gautami.ttf");
	}

	@Override
	public int getCount() {
		return songs.size();
	}

	@Override
	public Object getItem(int position) {
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.song_list_item, parent, false);
		}
		TextView engName = (TextView) view.findViewById(R.id.engName);
		TextView telName = (TextView) view.findViewById(R.id.telName);
		engName.setText(songs.get(position).engSongName);
		telName.setText(songs.get(position).telSongName);
		telName.setTypeface(typeface);
		return view;
	}
}
