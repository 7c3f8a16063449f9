/*
 * Hides the home fragment's progress dialog, reached through the gods fetch callback, but only
 * while it is still showing.
 */
package com.pelnomex.telugudevotional.fragments;

class DismissProgressRunnable implements Runnable {
	final GodsFetchCallback callback;

	DismissProgressRunnable(GodsFetchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback.home.progressDialog.isShowing()) {
			callback.home.progressDialog.dismiss();
		}
	}

}
