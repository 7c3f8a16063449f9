/*
 * Drives the home screen's search box through the AppTestBase helpers. `type` sets the query and
 * then waits until the suggestion adapter reaches an expected count, because the list is filled
 * after `setText` returns. One test takes the only match for "NAMAL" and checks that tapping it
 * opens that song's lyrics and empties the box. The other checks that a query with no match leaves
 * no suggestions.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;

public class SearchTest extends AppTestBase {

	/** Types into the search box and waits until the filter has answered with count songs. */
	private ListAdapter type(HomeFragment home, String text, int count) {
		home.searchView.setText(text);
		ListAdapter suggestions = home.searchView.getAdapter();
		waitFor(() -> suggestions.getCount() == count);
		return suggestions;
	}

	@Test
	public void pickingASuggestionOpensItsLyrics() {
		HomeFragment home = launchHome();
		ListAdapter suggestions = type(home, "NAMAL", 1);
		View row = suggestions.getView(0, null, null);
		assertEquals("Govinda Namalu", ((TextView) row).getText().toString());

		// What the suggestion list does with a tapped row.
		home.searchView.getOnItemClickListener().onItemClick(null, row, 0, 0);
		idle();

		LyricsFragment lyrics = (LyricsFragment) current();
		assertEquals("Govinda Namalu", lyrics.engTitle.getText().toString());
		assertEquals("", home.searchView.getText().toString());
	}

	@Test
	public void textMatchingNoSongSuggestsNothing() {
		HomeFragment home = launchHome();
		type(home, "shiva", 2);
		// This runs right after "shiva" gave 2 rows, so it passes only if the list shrinks to 0,
		// not if it was simply never filled.
		type(home, "xyz", 0);
	}
}
