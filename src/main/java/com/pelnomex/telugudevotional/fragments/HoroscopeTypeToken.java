/*
 * Gson type token for a list of HoroscopeUnit, which the home fragment uses to restore the stored
 * horoscope.
 */
package com.pelnomex.telugudevotional.fragments;

import com.pelnomex.telugudevotional.models.HoroscopeUnit;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HoroscopeTypeToken extends TypeToken<ArrayList<HoroscopeUnit>> {
	final HomeFragment home;

	HoroscopeTypeToken(HomeFragment home) {
		this.home = home;
	}

}
