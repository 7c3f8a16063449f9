package com.pelnomex.telugudevotional.fragments;

import android.widget.TextView;

/**
 * Row views cached as the row's tag. Holders are compared by identity with the fragment's
 * tappedHolder and openHolder.
 */
class HoroscopeViewHolder {
	
	final HoroscopeFragment fragment;
	TextView title;
	TextView description;
	
	HoroscopeViewHolder(HoroscopeFragment fragment) {
		this.fragment = fragment;
	}

}
