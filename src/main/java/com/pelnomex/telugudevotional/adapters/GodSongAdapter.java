/*
 * Backs the search box's suggestions: the adapter starts empty, and its Filter matches the typed
 * text against the full song list and swaps the matches into the displayed list.
 */
package com.pelnomex.telugudevotional.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.pelnomex.telugudevotional.models.GodSong;

import java.util.ArrayList;

/**
 * Song suggestions for the search box: the songs whose English name contains the typed text,
 * ignoring case. Each row shows the English name and carries its GodSong as the view's tag.
 */
public class GodSongAdapter extends ArrayAdapter<GodSong> {

	final ArrayList<GodSong> allSongs;
	final int resource;

	public GodSongAdapter(Context context, int resource, int dropDownResource, ArrayList<GodSong> songs) {
		// The shown list starts empty, so no suggestion appears until the filter publishes
		// results; allSongs stays the unfiltered source.
		super(context, resource, new ArrayList<GodSong>());
		this.allSongs = songs;
		this.resource = resource;
		setDropDownViewResource(dropDownResource);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
		}
		GodSong song = getItem(position);
		((TextView) view).setText(song.engSongName);
		view.setTag(song);
		return view;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				ArrayList<GodSong> matches = new ArrayList<GodSong>();
				// Both sides are lowercased: typed LING becomes ling and matches Lingashtakam,
				// while empty or null text matches every song that has a name.
				String typed = constraint == null ? "" : constraint.toString().toLowerCase();
				for (GodSong song : allSongs) {
					if (song.engSongName != null && song.engSongName.toLowerCase().contains(typed))
						matches.add(song);
				}
				FilterResults results = new FilterResults();
				results.values = matches;
				results.count = matches.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Suspends per-change notification so that clear and addAll do not each redraw;
				// the single notifyDataSetChanged below covers both.
				setNotifyOnChange(false);
				clear();
				addAll((ArrayList<GodSong>) results.values);
				notifyDataSetChanged();
			}

			@Override
			public CharSequence convertResultToString(Object resultValue) {
				return ((GodSong) resultValue).engSongName;
			}
		};
	}
}
