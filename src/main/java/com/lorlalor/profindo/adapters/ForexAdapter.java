/*
 * Shows ForexItem entries as a mix of section headers and rate rows in one list. getItemViewType
 * sorts each position by the item's type, and getView inflates and recycles a separate layout and
 * holder for each kind, keeping the holder in the view's tag. Entries only accumulate through
 * addItems, which notifies the view.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.ForexItem;

import java.util.ArrayList;
import java.util.List;

public class ForexAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public ForexAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ForexItem getForexItem(int index) {
		return (ForexItem)items.get(index);
	}
	
	/**
	 * Appends rather than replaces, so passing the same list twice shows every entry twice.
	 */
	public void addItems(List items) {
		if (this.items != null) {
			this.items.addAll(items);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getForexItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// Type 0 is a section header, everything else a rate row
	@Override
	public int getItemViewType(int position) {
		// For example, an item of type 0 gives view type 0 and the header layout, while type 2 or
		// -1 gives 1 and a rate row.
		return getForexItem(position).getType() == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover the two values getItemViewType returns; the list then hands a recycled view
		// only to a position of the same type, which is what lets the tag be cast to the matching
		// holder.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			ForexAdapter$ForexTitleHolder titleHolder;
							
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_forex_header, null);
				
				titleHolder = new ForexAdapter$ForexTitleHolder(convertView);
				convertView.setTag(titleHolder);
			} else {
				titleHolder = (ForexAdapter$ForexTitleHolder)convertView.getTag();
			}
			
			ForexItem forexItem = getForexItem(position);
			
			if (forexItem != null) {
				titleHolder.txtTitle.setText(forexItem.getName());
			}
		} else {
			ForexAdapter$ForexHolder holder;
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_forex, null);
				
				holder = new ForexAdapter$ForexHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ForexAdapter$ForexHolder)convertView.getTag();
			}
			
			ForexItem forexItem = getForexItem(position);
			
			if (forexItem != null) {
				holder.txtName.setText(forexItem.getName());
				holder.txtValue.setText(forexItem.getValue());
				holder.txtDate.setText(forexItem.getDate());
			}
		}
		
		return convertView;
	}
}
