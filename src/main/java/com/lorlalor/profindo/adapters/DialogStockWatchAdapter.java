/*
 * Shows StockItem rows with code and name from a private list that starts empty and changes only
 * through clear and addItems. Both call notifyDataSetChanged after changing the list so an
 * attached view redraws, and getView recycles rows through a holder kept in each view's tag.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockItem;

import java.util.ArrayList;
import java.util.List;

public class DialogStockWatchAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public DialogStockWatchAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public StockItem getWatchItem(int index) {
		return (StockItem)items.get(index);
	}
	
	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Appends after existing entries instead of replacing them; a null argument makes addAll throw
	 * NullPointerException.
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
		return getWatchItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogStockWatchAdapter$StockWatchHolder holder;
		
		if (convertView == null) {
			// Uses the same row layout as DialogStockAdapter, but with its own holder class.
			convertView = inflater.inflate(R.layout.list_item_stock, null);
			
			holder = new DialogStockWatchAdapter$StockWatchHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DialogStockWatchAdapter$StockWatchHolder)convertView.getTag();
		}
		
		StockItem stockItem = getWatchItem(position);
		
		if (stockItem != null) {
			holder.txtCode.setText(stockItem.getKey());
			holder.txtName.setText(stockItem.getName());
		}
		
		return convertView;
	}

}
