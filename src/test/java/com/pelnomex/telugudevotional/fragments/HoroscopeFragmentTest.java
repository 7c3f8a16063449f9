/*
 * Walks the horoscope screens: the sign list, then a sign's months, where tapping a month expands
 * its description.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;

import org.junit.Test;

public class HoroscopeFragmentTest extends AppTestBase {

	private static View description(ListView list, int position) {
		// Each row holds its own description view, which is shown or hidden in place.
		return list.getChildAt(position).findViewById(R.id.description);
	}

	@Test
	public void signThenMonthShowsItsTextAndASecondTapHidesIt() {
		HomeFragment home = launchHome();
		home.horoscopeButton.performClick();
		idle();
		HoroscopeFragment signs = (HoroscopeFragment) current();
		assertEquals(3, signs.horoscopeList.getAdapter().getCount());

		// Tapping a sign pushes a second HoroscopeFragment, this time listing that sign's months.
		tap(signs.horoscopeList, 0);
		HoroscopeFragment months = (HoroscopeFragment) current();
		assertEquals("Aries", months.titleView.getText().toString());
		ListView list = months.horoscopeList;
		assertEquals(3, list.getAdapter().getCount());

		tap(list, 0);
		assertEquals(View.VISIBLE, description(list, 0).getVisibility());
		assertEquals("Aries, January: a good month to begin new work.", ((TextView) description(list, 0)).getText().toString());

		// Only one description is open at a time: opening the second closes the first.
		tap(list, 1);
		assertEquals(View.GONE, description(list, 0).getVisibility());
		assertEquals(View.VISIBLE, description(list, 1).getVisibility());

		// Tapping the open month again closes it.
		tap(list, 1);
		assertEquals(View.GONE, description(list, 1).getVisibility());
	}
}
