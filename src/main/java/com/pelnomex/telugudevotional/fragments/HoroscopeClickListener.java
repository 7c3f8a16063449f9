/*
 * Forwards taps on the horoscope button to the home fragment, which opens the horoscope screen.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;

class HoroscopeClickListener implements View.OnClickListener {
	final HomeFragment home;

	HoroscopeClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.horoscopeSelected(v);
	}

}
