/*
 * Receives the result of the horoscope fetch that the home fragment starts. The status code
 * arrives first and is kept. On completion with status 200, the body is stored in the home
 * fragment's shared preferences and parsed into the shared horoscope list. That path and an error
 * both end on the UI thread by dismissing the progress dialog and showing the gods.
 */
package com.pelnomex.telugudevotional.fragments;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnomex.telugudevotional.connection.FetchListener;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.google.gson.Gson;

import org.apache.http.HttpStatus;

class HoroscopeFetchCallback implements FetchListener {
	final HomeFragment home;

	int statusCode;

	HoroscopeFetchCallback(HomeFragment home) {
		this.home = home;
		// Stays -1 until onStatusCode runs, so a completion with no status takes the failure path.
		statusCode = -1;
	}

	@Override
	public void onStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	@Override
	public void onBodyReceived(String body) {

	}

	@Override
	public void onError(String error) {
		// The horoscope stays unstored and is fetched again on the next launch.
		home.getActivity().runOnUiThread(new HoroscopeLoadedRunnable(this));
	}

	@Override
	public void onComplete(final String response) {
		// Only status 200 stores the body. A failed fetch shows the gods from onError.
		if (statusCode == HttpStatus.SC_OK) {
			try {
				SharedPreferences prefs = home.getActivity().getSharedPreferences(HomeFragment.class.getName(),
						Context.MODE_PRIVATE);

				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("horoscope", response);
				editor.commit();

				home.needsHoroscope = false;

				Gson gson = new Gson();
				// Parsed back from the stored value, in the same way onCreateView restores it on
				// later launches.
				String json = prefs.getString("horoscope", "");
				GlobalContent.getInstance().list = gson.fromJson(json, new HoroscopeSaveTypeToken(this).getType());
			} catch (Exception exception) {
			}
			home.getActivity().runOnUiThread(new HoroscopeLoadedRunnable(this));
		}

	}

}
