/*
 * Shows BrokerInfo items in list_item_complete_book rows, putting six text fields into six
 * columns. The three b columns are colored by the score and the three s columns by the level.
 * Unlike the simpler adapters, lookup by position returns null when out of range, and getView then
 * leaves the row unfilled. clear, insert and addItems each change the list and then refresh it.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.BrokerInfo;

import java.util.ArrayList;
import java.util.List;

public class CompleteBookAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public CompleteBookAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns null instead of throwing for a bad position, for example position 5 on a four-item
	 * list. The second catch also turns any other failure, such as a ClassCastException from a
	 * non-BrokerInfo entry, into null.
	 */
	public BrokerInfo getCompleteBook(int position) {
		try {
			return (BrokerInfo) items.get(position);
		} catch (IndexOutOfBoundsException e) {
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * position may run from 0 to getCount(); anything else throws from List.add, and that is not
	 * caught.
	 */
	public void insert(int position, BrokerInfo stockInfo) {
		items.add(position, stockInfo);
		notifyDataSetChanged();
	}

	public void addItems(List items) {
		if (this.items != null)
			this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getCompleteBook(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CompleteBookAdapter$CompleteBookHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_complete_book, null);
			holder = new CompleteBookAdapter$CompleteBookHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (CompleteBookAdapter$CompleteBookHolder) convertView.getTag();

		BrokerInfo bf = getCompleteBook(position);
		if (bf != null) {
			holder.txtBfreq.setText(bf.getCode());
			holder.txtBvol.setText(bf.getName());
			holder.txtBprice.setText(bf.getAddress());
			holder.txtSprice.setText(bf.getPhone());
			holder.txtSvol.setText(bf.getEmail());
			holder.txtSfreq.setText(bf.getWebsite());
			holder.txtBfreq.setTextColor(bf.getScore());
			holder.txtBvol.setTextColor(bf.getScore());
			holder.txtBprice.setTextColor(bf.getScore());
			holder.txtSfreq.setTextColor(bf.getLevel());
			holder.txtSvol.setTextColor(bf.getLevel());
			holder.txtSprice.setTextColor(bf.getLevel());
		}

		return convertView;
	}
}
