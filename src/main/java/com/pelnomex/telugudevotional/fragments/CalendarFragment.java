/*
 * Shows a pager of twelve month images through GodPagerAdapter, with January first. While building
 * the view it records the display size in GlobalContent. The analytics tracker is started in
 * onCreateView and stopped in onDestroyView, so the two calls pair for each view. The
 * PagerCallback methods do nothing.
 */
package com.pelnomex.telugudevotional.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.adapters.GodPagerAdapter;
import com.pelnomex.telugudevotional.adapters.PagerCallback;
import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.views.CustomViewPager;
import com.google.analytics.tracking.android.EasyTracker;

/**
 * Deprecation warnings are suppressed for the pre-API-13 Display calls below.
 */
@SuppressWarnings("deprecation")
public class CalendarFragment extends Fragment implements PagerCallback{
		
	CustomViewPager pager;
	GodPagerAdapter adapter;
	private EasyTracker tracker;
	
	int[] monthImages;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.calender_layout, null);
		
		tracker = EasyTracker.getInstance(getActivity());
		tracker.activityStart(getActivity());
		
		// The array order sets the page order: index 0 is January and index 11 is December.
		monthImages = new int[] {R.drawable.january,
				R.drawable.february,
				R.drawable.march,
				R.drawable.april,
				R.drawable.may,
				R.drawable.june,
				R.drawable.july,
				R.drawable.august,
				R.drawable.september,
				R.drawable.october,
				R.drawable.november,
				R.drawable.december};
		
		pager = (CustomViewPager) layout.findViewById(R.id.viewPager);
		adapter = new GodPagerAdapter(getActivity().getSupportFragmentManager(),getActivity(),monthImages,this);
		// Display.getSize(Point) exists from HONEYCOMB_MR2 (API 13). Older versions fall back to
		// the deprecated getWidth and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getActivity().getWindowManager().getDefaultDisplay();
		    Point size = new Point();
		    display.getSize(size);
		    // The static screen size is overwritten with the default display's pixel size each
		    // time this view is built, before the adapter is attached.
		    GlobalContent.screenWidth = size.x;
		    GlobalContent.screenHeight = size.y;
		} else {
		    Display display = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		    GlobalContent.screenWidth = display.getWidth();
		    GlobalContent.screenHeight = display.getHeight();
		}
		pager.setAdapter(adapter);
		return layout;
	}
	
	@Override
	public void onReset() {}

	@Override
	public void onShow() {}

	@Override
	public void onHide() {}

	@Override
	public void onScroll(float ratio) {}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Any error from stopping the tracker is swallowed, so view teardown always completes.
		try {
			tracker.activityStop(getActivity());
		} catch(Exception ex) {}
	}
}
