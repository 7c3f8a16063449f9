/*
 * Opens the tapped god from the home grid. The clicked position indexes the shared gods list,
 * which showGods also gives the grid adapter, and the home fragment pushes that god's music
 * screen.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.pelnomex.telugudevotional.models.GlobalContent;
import com.pelnomex.telugudevotional.models.God;

class GodItemClickListener implements AdapterView.OnItemClickListener {
	final HomeFragment home;

	GodItemClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		God god = GlobalContent.getInstance().gods.get(position);
		home.openGod(god);
	}

}
