/*
 * Screen that lists horoscope entries from the shared list, which the home fragment or the
 * horoscope fetch fills. onCreateView loads a banner ad and starts analytics. It sets the title
 * from displayMode, copies the shared list, and attaches a HoroscopeAdapter and an item click
 * listener that both reach back into this fragment. onDestroyView stops analytics.
 */
package com.pelnomex.telugudevotional.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.HoroscopeUnit;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class HoroscopeFragment extends Fragment {
	TextView titleView;
	ListView horoscopeList;
	/**
	 * 0 shows the plain Horoscope title. 1 shows selectedSign's name with a transparent list
	 * selector, so selectedSign must be set first.
	 */
	public int displayMode = 0;
	public HoroscopeUnit selectedSign;
	EasyTracker analytics;
	HoroscopeAdapter horoscopeAdapter;
	ArrayList<HoroscopeUnit> horoscopeUnits;
	AdView adView;

	HoroscopeViewHolder openHolder;
	HoroscopeViewHolder tappedHolder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		RelativeLayout mainView = (RelativeLayout) inflater.inflate(R.layout.horoscope_home_activity, null);
		// Any failure here, such as a missing ad view or a null shared list, leaves the rest of
		// the screen unset, but the view is still returned.
		try {
			// Looked up in the activity's layout, not in this fragment's view.
			adView = (AdView) getActivity().findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			analytics = EasyTracker.getInstance(getActivity());
			analytics.activityStart(getActivity());

			titleView = (TextView) mainView.findViewById(R.id.engTitle);
			horoscopeList = (ListView) mainView.findViewById(R.id.listView);
			if (displayMode == 1) {
				titleView.setText(selectedSign.en_sign);
				horoscopeList.setSelector(android.R.color.transparent);
			} else {
				titleView.setText("Horoscope");
			}

			horoscopeUnits = new ArrayList<HoroscopeUnit>();
			// Copies the entries into a new list, so later changes to the shared list do not reach
			// the adapter.
			horoscopeUnits.addAll(GlobalContent.getInstance().list);
			horoscopeAdapter = new HoroscopeAdapter(this);
			horoscopeList.setAdapter(horoscopeAdapter);
			horoscopeList.setOnItemClickListener(new HoroscopeItemClickListener(this));
		} catch (Exception e) {

		}
		return mainView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Guarded because analytics stays null when onCreateView failed before setting it.
		try {
			analytics.activityStop(getActivity());
		} catch (Exception e) {
		}
	}

}
