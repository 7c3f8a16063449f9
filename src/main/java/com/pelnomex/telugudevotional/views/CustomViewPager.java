/*
 * Adds nothing to ViewPager; it offers only the two-argument constructor, the one that layout
 * inflation calls.
 */
package com.pelnomex.telugudevotional.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The calendar's ViewPager, inflated from calender_layout.
 */
public class CustomViewPager extends ViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
