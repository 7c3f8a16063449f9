/*
 * Shows the home progress dialog on the UI thread unless it is already visible.
 */
package com.pelnomex.telugudevotional.fragments;

class ShowProgressRunnable implements Runnable {
	final HomeFragment home;

	ShowProgressRunnable(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void run() {
		if (!home.progressDialog.isShowing()) {
			home.progressDialog.show();
		}
	}

}
