/*
 * Connects the gods fetch to its HomeFragment, using that fragment's activity both for the cache
 * directory and for posting work to the UI thread.
 */
package com.pelnomex.telugudevotional.fragments;

import com.pelnomex.telugudevotional.connection.FetchListener;

import java.io.FileOutputStream;

/**
 * Handles the gods fetch: the body is saved as the cached gods.xml on the worker thread, and
 * loadCachedGods parses it on the UI thread. A failed fetch shows the network alert and closes
 * the loading dialog.
 */
class GodsFetchCallback implements FetchListener {
	final HomeFragment home;

	GodsFetchCallback(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onStatusCode(int statusCode) {
	}

	@Override
	public void onBodyReceived(String body) {
		try {
			// Replaces any earlier gods.xml, so loadCachedGods reads the latest body.
			FileOutputStream out = new FileOutputStream(home.getActivity().getCacheDir() + "/gods.xml");
			out.write(body.getBytes("UTF-8"));
			out.close();
		} catch (Exception exception) {
		}
	}

	@Override
	public void onError(String error) {
		// Posted in this order, so the alert is queued ahead of closing the loading dialog.
		home.getActivity().runOnUiThread(new NetworkErrorRunnable(this));
		home.getActivity().runOnUiThread(new DismissProgressRunnable(this));
	}

	@Override
	public void onComplete(String body) {
		// Closed before parsing: onGodsReady opens it again while a first horoscope is fetched.
		new DismissProgressRunnable(this).run();
		home.loadCachedGods();
	}

}
