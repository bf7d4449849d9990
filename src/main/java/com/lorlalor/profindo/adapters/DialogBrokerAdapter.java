/*
 * Lists Credentials in list_item_broker rows, with the username in the code view and the password
 * in the name view. clear empties the list and addItems appends to it, and both refresh the view.
 * getView keeps a holder in each row's tag so its TextViews can be reused.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Credentials;

import java.util.ArrayList;
import java.util.List;

public class DialogBrokerAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public DialogBrokerAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Throws for a position outside the list, and getItem passes that exception through.
	 */
	public Credentials getBroker(int position) {
		return (Credentials) items.get(position);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	/**
	 * Appends without checking for duplicates; calling clear first replaces the contents instead.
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
		return getBroker(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they shift after clear and addItems.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogBrokerAdapter$BrokerHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_broker, null);
			holder = new DialogBrokerAdapter$BrokerHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (DialogBrokerAdapter$BrokerHolder) convertView.getTag();

		Credentials broker = getBroker(position);
		if (broker != null) {
			holder.txtCode.setText(broker.getUsername());
			holder.txtName.setText(broker.getPassword());
		}

		return convertView;
	}
}
