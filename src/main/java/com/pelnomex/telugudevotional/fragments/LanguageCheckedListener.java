/*
 * Moves the lyrics pager when a language radio button is checked: Telugu goes to page 0 and
 * English to page 1, and any other id is ignored.
 */
package com.pelnomex.telugudevotional.fragments;

import android.widget.RadioGroup;

class LanguageCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final LyricsFragment fragment;

	LanguageCheckedListener(LyricsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == fragment.teluguOption.getId()) {
			fragment.pager.setCurrentItem(0);
		} else if(checkedId == fragment.englishOption.getId()) {
			fragment.pager.setCurrentItem(1);
		}
	}
}
