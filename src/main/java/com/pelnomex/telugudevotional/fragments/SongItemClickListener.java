/*
 * Opens the lyrics for a song tapped on a god's music screen. The position indexes that god's song
 * list. The chosen song is kept on the music fragment, and a lyrics fragment showing it is pushed.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.pelnomex.telugudevotional.activities.MainNavigationActivity;

class SongItemClickListener implements AdapterView.OnItemClickListener {
	final MusicFragment fragment;

	SongItemClickListener(MusicFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MainNavigationActivity activity = (MainNavigationActivity) fragment.getActivity();
		LyricsFragment lyricsFragment = new LyricsFragment();
		fragment.song = fragment.god.songs.get(position);
		lyricsFragment.song = fragment.song;
		activity.pushFragment(lyricsFragment);
	}

}
