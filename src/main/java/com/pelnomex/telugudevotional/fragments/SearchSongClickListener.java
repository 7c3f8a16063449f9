/*
 * Handles a pick from the home song search. It logs the pick to analytics, clears and closes the
 * search box, and pushes a lyrics screen for the chosen song.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.pelnomex.telugudevotional.activities.MainNavigationActivity;
import com.pelnomex.telugudevotional.models.GodSong;
import com.google.analytics.tracking.android.MapBuilder;

class SearchSongClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment home;

	SearchSongClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The song comes from the row view's tag, not from the position, so each row that the
		// search adapter builds must carry its GodSong as the tag.
		GodSong songObject = (GodSong) view.getTag();
		home.analytics.send(MapBuilder.createEvent("Search", "Song Selection", songObject.engSongName, null).build());

		home.searchView.setText("");
		home.searchView.dismissDropDown();
		home.searchView.clearFocus();
		MainNavigationActivity activity = (MainNavigationActivity) home.getActivity();
		LyricsFragment playerFragment = new LyricsFragment();
		playerFragment.song = songObject;
		activity.pushFragment(playerFragment);

	}

}
