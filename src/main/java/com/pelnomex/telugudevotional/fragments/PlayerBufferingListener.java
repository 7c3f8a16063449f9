/*
 * Mirrors the media player's buffering progress, 0 to 100 percent, onto the lyrics screen's
 * progress bar as secondary progress.
 */
package com.pelnomex.telugudevotional.fragments;

import android.media.MediaPlayer;

class PlayerBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	
	final LyricsFragment fragment;
	
	PlayerBufferingListener(LyricsFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		fragment.progressBar.setSecondaryProgress(percent);
	}
}
