/*
 * Backs the home grid with the gods list: count and items come straight from gods, and each cell's
 * image is handed to the shared ImageLoader by URL.
 */
package com.pelnomex.telugudevotional.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.God;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * The home grid: one cell per god, showing the god's image loaded by Universal Image Loader into
 * the cell's view imageViewId.
 */
public class GodGridAdapter extends BaseAdapter {

	final Context context;
	final int imageViewId;
	final GodListener listener;
	/**
	 * getCount and getView read this list live, so after changing it, call notifyDataSetChanged to
	 * redraw the grid.
	 */
	public ArrayList<God> gods;

	public GodGridAdapter(Context context, int imageViewId, ArrayList<God> gods, GodListener listener) {
		this.context = context;
		this.imageViewId = imageViewId;
		this.gods = gods;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return gods.size();
	}

	@Override
	public Object getItem(int position) {
		return gods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, which is also what the tests' tap passes.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Inflates god_grid_item only when no recycled cell is offered; imageViewId must name a
		// view in that layout.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.god_grid_item, parent, false);
		}
		ImageView imageView = (ImageView) view.findViewById(imageViewId);
		ImageLoader.getInstance().displayImage(gods.get(position).imageUrl, imageView);
		return view;
	}
}
