/*
 * Opens the calendar from the home screen and checks its pager: twelve pages, each showing its
 * month's drawable at the screen width.
 */
package com.pelnomex.telugudevotional.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.GlobalContent;

import org.junit.Test;

public class CalendarFragmentTest extends AppTestBase {

	private static ImageView page(CalendarFragment calendar, int position) {
		// instantiateItem returns the page fragment, creating it if the adapter has not done so
		// yet.
		Fragment page = (Fragment) calendar.adapter.instantiateItem(calendar.pager, position);
		// support-v4 wraps the page's frame in a layout of its own
		ViewGroup frame = (ViewGroup) ((ViewGroup) page.getView()).getChildAt(0);
		return (ImageView) frame.getChildAt(0);
	}

	@Test
	public void calendarButtonOpensTheMonthsInOrder() {
		HomeFragment home = launchHome();
		home.calenderButton.performClick();
		idle();
		CalendarFragment calendar = (CalendarFragment) current();

		assertEquals(12, calendar.adapter.getCount());
		ImageView january = page(calendar, 0);
		// Robolectric records which resource a drawable came from, so the January image is checked
		// by its id.
		assertEquals(R.drawable.january, shadowOf(january.getDrawable()).getCreatedFromResId());
		assertEquals(GlobalContent.screenWidth, january.getLayoutParams().width);

		// Position 5 is the sixth month, since pages start at 0 with January.
		calendar.pager.setCurrentItem(5);
		idle();
		assertEquals(R.drawable.june, shadowOf(page(calendar, 5).getDrawable()).getCreatedFromResId());
	}
}
