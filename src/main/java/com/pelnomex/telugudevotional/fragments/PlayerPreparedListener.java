/*
 * Starts the lyrics screen's player once preparation finishes, closes the loading dialog if it is
 * shown, and sets prepared so that later play taps start the player directly.
 */
package com.pelnomex.telugudevotional.fragments;

import android.media.MediaPlayer;

class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final LyricsFragment fragment;
	
	PlayerPreparedListener(LyricsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		fragment.player.start();
		if (fragment.loadingDialog.isShowing()) {
			fragment.loadingDialog.dismiss();
		}
		fragment.prepared = true;
	}	
}
