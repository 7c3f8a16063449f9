/*
 * Ties the home fragment to the GodListener that is handed to the god grid adapter.
 */
package com.pelnomex.telugudevotional.fragments;

import com.pelnomex.telugudevotional.adapters.GodListener;

class HomeAdapterCallback implements GodListener {
	final HomeFragment home;

	HomeAdapterCallback(HomeFragment home) {
		this.home = home;
	}

}
