/*
 * Four callbacks; only onScroll carries a value, a float ratio.
 */
package com.pelnomex.telugudevotional.adapters;

/**
 * The screen that owns a GodPagerAdapter.
 */
public interface PagerCallback {

	void onReset();

	void onShow();

	void onHide();

	void onScroll(float ratio);
}
