/*
 * Feeds a list with KeyValue items, showing each key and value in a list_item_account row.
 * addItems appends and refreshes. getView reuses rows by keeping a holder in each view's tag, so
 * ids are looked up only when a row is first inflated.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.KeyValue;

import java.util.ArrayList;
import java.util.List;

public class AccountAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public AccountAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public KeyValue getAccount(int position) {
		return (KeyValue) items.get(position);
	}

	/**
	 * Appends after the existing items and never clears them; a null list makes addAll throw.
	 */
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
		return getAccount(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AccountAdapter$AccountHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_account, null);
			holder = new AccountAdapter$AccountHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (AccountAdapter$AccountHolder) convertView.getTag();

		KeyValue account = getAccount(position);
		// A null entry skips the fill, leaving the reused row's earlier text in place.
		if (account != null) {
			holder.txtCode.setText(account.getKey());
			holder.txtName.setText(account.getValue());
		}

		return convertView;
	}
}
