/*
 * Lazily creates one shared instance holding the lists that the screens fill and read; the screen
 * size and the horoscope URL sit in static fields, and isNetworkAvailable is a static check.
 */
package com.pelnomex.telugudevotional.models;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pelnomex.telugudevotional.activities.MyApplication;

import java.util.ArrayList;

/**
 * The content shared by the screens: the parsed gods and songs and the stored horoscope.
 */
public class GlobalContent {

	private static GlobalContent instance;

	public static String horoscopeUrl;
	public static int screenWidth;
	public static int screenHeight;

	public ArrayList<God> gods = new ArrayList<God>();
	public ArrayList<GodSong> songs = new ArrayList<GodSong>();
	public ArrayList<String> songNames = new ArrayList<String>();
	public ArrayList<HoroscopeUnit> list = new ArrayList<HoroscopeUnit>();

	/**
	 * Synchronized so that two threads calling it first cannot create two instances.
	 */
	public static synchronized GlobalContent getInstance() {
		if (instance == null)
			instance = new GlobalContent();
		return instance;
	}

	public static boolean isNetworkAvailable() {
		// Needs MyApplication.onCreate to have run; with no active network it reports false, which
		// is how the tests take the app offline.
		ConnectivityManager manager = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
