/*
 * Gson type token for a list of HoroscopeUnit, used by HoroscopeFetchCallback. As a subclass it
 * keeps the generic type for Gson at runtime.
 */
package com.pelnomex.telugudevotional.fragments;

import com.pelnomex.telugudevotional.models.HoroscopeUnit;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class HoroscopeSaveTypeToken extends TypeToken<ArrayList<HoroscopeUnit>> {
	final HoroscopeFetchCallback callback;

	HoroscopeSaveTypeToken(HoroscopeFetchCallback callback) {
		this.callback = callback;
	}

}
