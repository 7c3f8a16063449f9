/*
 * Forwards taps on the calendar button to the home fragment, which opens the calendar screen.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;

class CalendarClickListener implements View.OnClickListener {
	final HomeFragment home;

	CalendarClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.calenderSelected(v);
	}

}
