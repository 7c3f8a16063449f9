/*
 * Follows a song from the home grid through the god's song list into its lyrics screen, checking
 * the two language pages, the radios and the language button that move between them, cached
 * lyrics, the media player's states, and the controls of a hidden or offline song.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class LyricsFragmentTest extends AppTestBase {

	/**
	 * Positions are zero-based, so god 1 is the second cell, which is Shiva in the served content.
	 */
	private MusicFragment openGod(int position) {
		HomeFragment home = launchHome();
		tap(home.godGrid, position);
		return (MusicFragment) current();
	}

	private LyricsFragment openSong(int god, int song) {
		tap(openGod(god).listView, song);
		return (LyricsFragment) current();
	}

	private static String pageText(LyricsFragment lyrics, int position) {
		// Instantiating the page creates its view if the pager has not done so yet, so its text
		// can be read.
		Fragment page = (Fragment) lyrics.pagerAdapter.instantiateItem(lyrics.pager, position);
		return ((TextView) page.getView().findViewById(R.id.lyricsText)).getText().toString();
	}

	private static int background(View view) {
		// Returns the resource id the background drawable was created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void gridTapListsTheGodsSongsAndBackReturnsHome() {
		MusicFragment music = openGod(1);

		assertEquals("Shiva", music.titleView.getText().toString());
		assertEquals(3, music.listView.getAdapter().getCount());
		View row = music.listView.getChildAt(1);
		assertEquals("Lingashtakam", ((TextView) row.findViewById(R.id.engName)).getText().toString());
		assertEquals("లింగాష్టకం", ((TextView) row.findViewById(R.id.telName)).getText().toString());

		// Back pops the pushFragment transaction, bringing the home screen back.
		activity.onBackPressed();
		idle();
		assertTrue(current() instanceof HomeFragment);
	}

	@Test
	public void lyricsShowBothLanguagesAndTheRadiosFollowThePages() {
		LyricsFragment lyrics = openSong(1, 0);

		assertEquals("Shiva Stuti", lyrics.engTitle.getText().toString());
		assertEquals("శివ స్తుతి", lyrics.telTitle.getText().toString());
		waitFor(() -> !pageText(lyrics, 0).isEmpty() && !pageText(lyrics, 1).isEmpty());
		// Page 0 is Telugu and page 1 English; both come from the served lyric files.
		assertEquals("ఓం నమః శివాయ\nశంకరా శరణం\n", pageText(lyrics, 0));
		assertEquals("Om Namah Shivaya\nShankara, our refuge\n", pageText(lyrics, 1));

		// The English radio selects page 1, and moving back to page 0 checks the Telugu radio.
		lyrics.englishOption.performClick();
		assertEquals(1, lyrics.pager.getCurrentItem());
		lyrics.pager.setCurrentItem(0);
		assertTrue(lyrics.teluguOption.isChecked());

		lyrics.languageChanged(lyrics.englishOption);
		assertEquals(1, lyrics.pager.getCurrentItem());
		Button button = new Button(activity);
		// Two switches starting from page 1 land back on page 0, and the button's text then
		// matches the asserted label.
		lyrics.switchLanguage(button);
		lyrics.switchLanguage(button);
		assertEquals(0, lyrics.pager.getCurrentItem());
		assertEquals("తెలుగు", button.getText().toString());
	}

	@Test
	public void cachedLyricsAreShownWithoutFetching() throws Exception {
		try (FileWriter writer = new FileWriter(new File(RuntimeEnvironment.getApplication().getCacheDir(), "te_Shiva Stuti"))) {
			writer.write("cached text");
		}
		LyricsFragment lyrics = openSong(1, 0);
		// The test waits on the fetched English page, since the Telugu page reads its cached file
		// during view creation.
		waitFor(() -> !pageText(lyrics, 1).isEmpty());

		assertEquals("cached text", pageText(lyrics, 0));
	}

	@Test
	public void playPauseResumeStopAndCompletion() {
		LyricsFragment lyrics = openSong(0, 0);
		// Registers, for this song's URL, a 1000 ms track that takes 200 ms to prepare.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(lyrics.song.songUrl), new ShadowMediaPlayer.MediaInfo(1000, 200));

		lyrics.playButton.performClick();
		assertTrue(lyrics.loadingDialog.isShowing());
		// After the 200 ms preparation the player starts, the loading dialog closes and the button
		// shows pause.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(lyrics.player.isPlaying());
		assertFalse(lyrics.loadingDialog.isShowing());
		assertEquals(R.drawable.pause_button, background(lyrics.playButton));
		assertTrue(lyrics.stopButton.isEnabled());

		lyrics.playButton.performClick();
		assertFalse(lyrics.player.isPlaying());
		assertEquals(R.drawable.play_button, background(lyrics.playButton));

		lyrics.playButton.performClick();
		assertTrue(lyrics.player.isPlaying());

		// Stop halts playback and disables itself until play is pressed again.
		lyrics.stopButton.performClick();
		assertFalse(lyrics.player.isPlaying());
		assertFalse(lyrics.stopButton.isEnabled());

		lyrics.playButton.performClick();
		assertTrue(lyrics.player.isPlaying());
		// Running past the 1000 ms length completes the track, which resets the button and
		// disables stop.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(lyrics.player.isPlaying());
		assertEquals(R.drawable.play_button, background(lyrics.playButton));
		assertFalse(lyrics.stopButton.isEnabled());

		activity.onBackPressed();
		idle();
		// Leaving the screen releases the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(lyrics.player).getState());
	}

	@Test
	public void hiddenSongHasNoControlsAndPlayWithoutNetworkAlerts() {
		LyricsFragment hidden = openSong(1, 2);
		assertEquals(View.GONE, hidden.mediaControlsLayout.getVisibility());

		activity.onBackPressed();
		idle();
		tap(((MusicFragment) current()).listView, 0);
		LyricsFragment lyrics = (LyricsFragment) current();
		goOffline();
		lyrics.playButton.performClick();

		// The lyrics screen's alert title ends in an exclamation mark, unlike the home screen's,
		// and no player is created.
		assertTrue(alertShown("Network Error!"));
		assertNull(lyrics.player);
	}
}
