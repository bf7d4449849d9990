/*
 * Turns a caller-supplied list of Pair objects into rows for an AdapterView, writing each Pair's
 * key into a single TextView. getView inflates a row only when no recycled view is offered and
 * stores a new holder in that view's tag; later calls reuse the holder from the tag.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Pair;

import java.util.List;

/**
 * Adapter for a list of Pair items, shown as one code column per row.
 */
public class DialogBuyStockAdapter extends BaseAdapter {
	/**
	 * Held as passed, not copied, so changes the caller makes to this list alter what getCount and
	 * getView see.
	 */
	private List items;
	private LayoutInflater inflater;

	public DialogBuyStockAdapter(Context context, List items) {
		this.items = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Pair getStockItem(int index) {
		return (Pair)items.get(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getStockItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogBuyStockAdapter$StockHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_account, null);
			
			holder = new DialogBuyStockAdapter$StockHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DialogBuyStockAdapter$StockHolder)convertView.getTag();
		}
		
		Pair stockItem = getStockItem(position);
		
		// A null entry leaves the row's text as it was.
		if (stockItem != null) {
			holder.txtCode.setText(stockItem.getKey());
		}
		
		return convertView;
	}

}
