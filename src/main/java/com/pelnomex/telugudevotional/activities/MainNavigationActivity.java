/*
 * Hosts the app's screens in R.id.container: onCreate adds the home screen once, and pushFragment
 * swaps in each later screen on the back stack.
 */
package com.pelnomex.telugudevotional.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.fragments.HomeFragment;

/**
 * The launcher: hosts one screen at a time in its container, above the ad banner.
 */
public class MainNavigationActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_navigation_activity);
		// On recreation the fragment manager restores the current screen itself, so adding here
		// too would stack a second home screen.
		if (savedInstanceState == null) {
			HomeFragment home = new HomeFragment();
			// Set before the commit, so the URL is in place when the home screen starts.
			home.godsUrl = getString(R.string.gods_url);
			getSupportFragmentManager().beginTransaction().add(R.id.container, home).commit();
		}
	}

	/**
	 * Shows fragment in place of the current screen; Back returns to the one before.
	 */
	public void pushFragment(Fragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
	}
}
