/*
 * Supplies a ViewPager with image pages: getItem makes a fresh ImagePageFragment for the resource
 * id at that position, and the page builds its view from that id and the shared screen size.
 */
package com.pelnomex.telugudevotional.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelnomex.telugudevotional.models.GlobalContent;

/**
 * One page per image, in the order given, each image sized to GlobalContent's screen size.
 */
public class GodPagerAdapter extends FragmentStatePagerAdapter {

	final Context context;
	final int[] images;
	final PagerCallback callback;

	public GodPagerAdapter(FragmentManager fm, Context context, int[] images, PagerCallback callback) {
		super(fm);
		this.context = context;
		this.images = images;
		this.callback = callback;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Fragment getItem(int position) {
		ImagePageFragment page = new ImagePageFragment();
		// The id is set on the field before the fragment is attached, so onCreateView finds it.
		page.image = images[position];
		return page;
	}

	public static class ImagePageFragment extends Fragment {
		int image;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The pager sizes the page itself; the frame keeps the image at the screen size.
			FrameLayout frame = new FrameLayout(getActivity());
			ImageView view = new ImageView(getActivity());
			view.setImageResource(image);
			// Reads GlobalContent.screenWidth and screenHeight at view creation, so they must be
			// set first; at their default of 0 the image gets no area.
			frame.addView(view, new FrameLayout.LayoutParams(GlobalContent.screenWidth, GlobalContent.screenHeight));
			return frame;
		}
	}
}
