/*
 * Binds each song row's two text views from the GodSong at that position, giving the Telugu name
 * the gautami font.
 */
package com.pelnomex.telugudevotional.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GodSong;

import java.util.ArrayList;

/**
 * A god's songs in their order, each row with the English and the Telugu name.
 */
public class SongListAdapter extends ArrayAdapter<GodSong> {

	final Typeface typeface;

	public SongListAdapter(Context context, ArrayList<GodSong> songs) {
		super(context, R.layout.song_list_item, songs);
		// The font is loaded once here and shared by every row, rather than read from the assets
		// on each getView.
		this.typeface = Typeface.createFromAsset(context.getAssets(), "gautami.ttf");
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates a row only when no recycled one is offered.
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(R.layout.song_list_item, parent, false);
		}
		TextView engName = (TextView) view.findViewById(R.id.engName);
		TextView telName = (TextView) view.findViewById(R.id.telName);
		engName.setText(getItem(position).engSongName);
		telName.setText(getItem(position).telSongName);
		// Only the Telugu name gets this font; the English name keeps the layout's own.
		telName.setTypeface(typeface);
		return view;
	}
}
