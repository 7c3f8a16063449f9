/*
 * Handles taps on the horoscope list. In sign mode it opens a new HoroscopeFragment in month mode
 * for the tapped sign and sends an analytics event. In month mode it works as an accordion: it
 * opens the tapped row's description with a slide animation and closes the row that was open
 * before.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.pelnomex.telugudevotional.activities.MainNavigationActivity;
import com.google.analytics.tracking.android.MapBuilder;

class HoroscopeItemClickListener implements AdapterView.OnItemClickListener {
	
	final HoroscopeFragment fragment;

	HoroscopeItemClickListener(HoroscopeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// displayMode 0 lists the signs, otherwise the months of the selected sign are shown
		if(fragment.displayMode == 0) {
			MainNavigationActivity mainActivity = (MainNavigationActivity) fragment.getActivity();
			fragment.selectedSign = fragment.horoscopeUnits.get(position);
			HoroscopeFragment horoscope = new HoroscopeFragment();
			horoscope.selectedSign = fragment.selectedSign;
			horoscope.displayMode = 1;
			mainActivity.pushFragment(horoscope);
			fragment.analytics.send(MapBuilder.createEvent("Horoscope Event", "Sun Sign", fragment.selectedSign.en_sign, null).build());
		} else {
			if (fragment.openHolder != null) {
				fragment.openHolder.description.setVisibility(View.GONE);
			}
			// The holder comes from the view tag set by HoroscopeAdapter. Storing it in
			// tappedHolder also makes getView keep that row expanded when it is rebound.
			fragment.tappedHolder = (HoroscopeViewHolder) view.getTag();
			// Tapping the row that is already open leaves it closed and clears openHolder.
			if (fragment.tappedHolder == fragment.openHolder) {
				fragment.openHolder = null;
			} else {
				// Slides the description from -1 pixel to 0 on the Y axis over 1000 ms.
				TranslateAnimation anim = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE,-1.0f, Animation.ABSOLUTE, 0);
				anim.setDuration(1000);
				fragment.tappedHolder.description.setAnimation(anim);
				fragment.tappedHolder.description.setVisibility(View.VISIBLE);
				fragment.openHolder = fragment.tappedHolder;
			}
		}	
	}
}
