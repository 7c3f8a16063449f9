/*
 * Runs on the UI thread after the horoscope fetch ends. It dismisses the home progress dialog if
 * it is showing, then shows the gods grid.
 */
package com.pelnomex.telugudevotional.fragments;

class HoroscopeLoadedRunnable implements Runnable {
	final HoroscopeFetchCallback callback;

	HoroscopeLoadedRunnable(HoroscopeFetchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.home.progressDialog.isShowing()) {
			callback.home.progressDialog.dismiss();
		}
		callback.home.showGods();
	}

}
