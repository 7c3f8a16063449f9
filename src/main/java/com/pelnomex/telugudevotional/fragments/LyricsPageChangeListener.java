/*
 * Keeps the language radio buttons in step with the lyrics pager. Selecting page 0 checks Telugu
 * and page 1 checks English, and other positions change nothing.
 */
package com.pelnomex.telugudevotional.fragments;

import android.support.v4.view.ViewPager;

class LyricsPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final LyricsFragment fragment;

	LyricsPageChangeListener(LyricsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int position) {
		if(position == 0) {	
			// Checking a button inside the group also fires LanguageCheckedListener, which asks
			// for the page that is already shown.
			fragment.teluguOption.setChecked(true);
			fragment.englishOption.setChecked(false);
		}
		else if(position == 1) {
			fragment.teluguOption.setChecked(false);
			fragment.englishOption.setChecked(true);	
		}
	}
}
