/*
 * Lists IndexItem entries as section headers and index rows, chosen per position from the item's
 * type. getView keeps one layout and holder class for each kind and reuses recycled views through
 * the holder in the tag; headers show only the name, while rows show name, value, change and
 * change percent.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.IndexItem;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public IndexAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public IndexItem getIndexItem(int index) {
		return (IndexItem)items.get(index);
	}
	
	/**
	 * Appends to the current entries and redraws; this class has no way to remove entries.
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
		return getIndexItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	// Type 0 is a section header, everything else an index row
	@Override
	public int getItemViewType(int position) {
		// An item with type 0 becomes a header; any other type, such as 1 or 5, becomes an index
		// row.
		return getIndexItem(position).getType() == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, matching the values above, so the list never offers a header view to a
		// row position or the reverse, and the tag casts below hold.
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			IndexAdapter$IndexTitleHolder titleHolder;
							
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_index_header, null);
				
				titleHolder = new IndexAdapter$IndexTitleHolder(convertView);
				convertView.setTag(titleHolder);
			} else {
				titleHolder = (IndexAdapter$IndexTitleHolder)convertView.getTag();
			}
			
			IndexItem indexItem = getIndexItem(position);
			
			if (indexItem != null) {
				titleHolder.txtTitle.setText(indexItem.getName());
			}
		} else {
			IndexAdapter$IndexHolder holder;
			
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_index, null);
				
				holder = new IndexAdapter$IndexHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (IndexAdapter$IndexHolder)convertView.getTag();
			}
			
			IndexItem indexItem = getIndexItem(position);
			
			if (indexItem != null) {
				// The row's code field shows the item's name.
				holder.txtCode.setText(indexItem.getName());
				holder.txtValue.setText(indexItem.getValue());
				holder.txtChg.setText(indexItem.getChange());
				holder.txtChgPercent.setText(indexItem.getChangePercent());
			}
		}
		
		return convertView;
	}
}
