package com.pelnomex.telugudevotional.fragments;

import android.media.MediaPlayer;
import android.os.Build;

import com.pelnomex.telugudevotional.R;

class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
	
	final LyricsFragment fragment;
	
	PlayerCompletionListener(LyricsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Resets the controls to the stopped look. paused and prepared are left as they are, so the
	 * next play tap calls start on the finished player. A player error with no error listener also
	 * ends here, so the loading dialog is closed too.
	 */
	public void onCompletion(MediaPlayer mp) {
		fragment.loadingDialog.dismiss();
		fragment.playButton.setBackgroundResource(R.drawable.play_button);
		fragment.stopButton.setEnabled(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			fragment.stopButton.setAlpha(0.5f);
		} else {
			fragment.stopButton.setAlpha(100);
		}
	}
}
