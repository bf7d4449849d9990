/*
 * Shows Account items in list_item_complete_book_1 rows. The account id, name and branch go into
 * the price, volume and frequency views, and all three take the account type as their text color.
 * clear, insert and addItems each change the list and then refresh it. getTradeBook returns null
 * rather than throwing for a bad position.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Account;

import java.util.ArrayList;
import java.util.List;

public class TradeBookAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public TradeBookAdapter(Context context) {
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Catches an out-of-range index and any other exception, such as a cast failure, and returns
	 * null, so getItem can return null too.
	 */
	public Account getTradeBook(int position) {
		try {
			return (Account) items.get(position);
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

	public void insert(int position, Account account) {
		items.add(position, account);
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
		return getTradeBook(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TradeBookAdapter$TradeBookHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_complete_book_1, null);
			holder = new TradeBookAdapter$TradeBookHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (TradeBookAdapter$TradeBookHolder) convertView.getTag();

		Account bf = getTradeBook(position);
		// On a null entry the reused row keeps the text and colors it showed last.
		if (bf != null) {
			holder.txtPrice.setText(bf.getAccountId());
			holder.txtVolume.setText(bf.getName());
			holder.txtFreq.setText(bf.getBranch());
			// The type value is handed to setTextColor as the color for all three views.
			holder.txtPrice.setTextColor(bf.getType());
			holder.txtVolume.setTextColor(bf.getType());
			holder.txtFreq.setTextColor(bf.getType());
		}

		return convertView;
	}
}
