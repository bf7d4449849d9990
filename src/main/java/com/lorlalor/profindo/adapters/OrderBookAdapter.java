/*
 * Shows a list of Notification objects in list_item_order_book rows, putting each one's title and
 * body into two text views and using its count as the colour of both. Entries can only be
 * appended, and each append notifies the list so it redraws.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Notification;

import java.util.ArrayList;
import java.util.List;

public class OrderBookAdapter extends BaseAdapter {
	private List entries;
	private LayoutInflater inflater;

	public OrderBookAdapter(Context context) {
		entries = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns null instead of throwing when index is out of range or the element isn't a
	 * Notification, because the exception is caught and discarded; getView then leaves that row's
	 * views as they were.
	 */
	public Notification getEntry(int index) {
		Notification orderBook = null;
		try {
			orderBook = (Notification) entries.get(index);
		} catch (Exception e) {
		}
		return orderBook;
	}

	/**
	 * entries must not be null, since ArrayList.addAll(null) throws NullPointerException.
	 */
	public void addEntries(List entries) {
		if (this.entries != null) {
			this.entries.addAll(entries);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderBookAdapter$OrderBookHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_order_book, null);
			holder = new OrderBookAdapter$OrderBookHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderBookAdapter$OrderBookHolder) convertView.getTag();
		}
		Notification orderBook = getEntry(position);
		if (orderBook != null) {
			holder.txtPrice.setText(orderBook.getTitle());
			holder.txtVol.setText(orderBook.getBody());
			// getCount() is passed to setTextColor as an ARGB colour int for both text views.
			holder.txtVol.setTextColor(orderBook.getCount());
			holder.txtPrice.setTextColor(orderBook.getCount());
		}

		return convertView;
	}
}
