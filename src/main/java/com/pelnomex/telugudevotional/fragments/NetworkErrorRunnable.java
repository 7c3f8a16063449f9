/*
 * Shows a network error alert, with only an Ok button, over the home fragment's activity, which it
 * reaches through the gods fetch callback. It must run on the UI thread.
 */
package com.pelnomex.telugudevotional.fragments;

import android.app.AlertDialog;

class NetworkErrorRunnable implements Runnable {
	final GodsFetchCallback callback;

	NetworkErrorRunnable(GodsFetchCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		new AlertDialog.Builder(callback.home.getActivity()).setTitle("Network Error")
				.setMessage("Please check your internet connection").setNegativeButton("Ok", null).show();
	}

}
