/*
 * Feeds the horoscope list from the state of its HoroscopeFragment. With displayMode 0 there is
 * one row per sign showing its English name. Otherwise there is one row per month of the selected
 * sign, with name and value. Rows are recycled through a HoroscopeViewHolder kept as the view's
 * tag, and the description shows only on the row whose holder is the fragment's tappedHolder.
 */
package com.pelnomex.telugudevotional.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelnomex.telugudevotional.R;
import com.pelnomex.telugudevotional.models.HoroMonthUnit;
import com.pelnomex.telugudevotional.models.HoroscopeUnit;

class HoroscopeAdapter extends BaseAdapter {
	
	final HoroscopeFragment fragment;
	
	HoroscopeAdapter(HoroscopeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count is read from the fragment on every call, so a new displayMode or list shows on
		// the next refresh of the list.
		return (fragment.displayMode == 0 ? fragment.horoscopeUnits.size() : fragment.selectedSign.months.size());
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return placeholders, because rows are bound straight from the
		// fragment's lists by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		
		HoroscopeViewHolder holder;
		if(view == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.horoscope_unit,null);
			holder = new HoroscopeViewHolder(fragment);
			holder.title = (TextView) view.findViewById(R.id.text);
			holder.description = (TextView) view.findViewById(R.id.description);
			view.setTag(holder);
		} else {
			holder = (HoroscopeViewHolder) view.getTag();
		}
		
	    if(fragment.displayMode == 0) {
	    	HoroscopeUnit unit = fragment.horoscopeUnits.get(position);
	    	holder.title.setText(unit.en_sign);
	    } else {
	    	HoroMonthUnit unit = fragment.selectedSign.months.get(position);
	    	holder.title.setText(unit.month_name);
	    	holder.description.setText(unit.month_value);
	    }
	    
	    // Recycled rows keep their old visibility, so it is reset on every bind. Only the holder
	    // equal to tappedHolder stays expanded.
	    if (holder == fragment.tappedHolder) {
			holder.description.setVisibility(View.VISIBLE);
		} else {
			holder.description.setVisibility(View.GONE);
		}

	    return view;
	
	}
}
