/*
 * Lists Pair items as code and name rows and hands out one lazily created DialogStockFilter. Every
 * row lookup goes through displayedItems, which starts as the same list as allItems and the list
 * given to ArrayAdapter; restoreItems points it back at allItems.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Pair;

import java.util.List;

public class DialogStockAdapter extends ArrayAdapter implements Filterable {
	private DialogStockFilter filter;
	private LayoutInflater inflater;
	/**
	 * Package-private, so other classes in this package can read or replace these lists directly.
	 */
	List displayedItems;
	List allItems;

	public DialogStockAdapter(Context context, List items) {
		super(context, R.layout.list_item_stock, items);
		
		this.displayedItems = items;
		this.allItems = items;
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public Pair getStockItem(int index) {
		return (Pair)displayedItems.get(index);
	}

	// Shows the full, unfiltered list again
	public void restoreItems() {
		// Only swaps the reference and sends no notifyDataSetChanged, so a visible list redraws
		// only when something else notifies.
		displayedItems = allItems;
	}

	@Override
	public int getCount() {
		return displayedItems.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			// Built on first request and reused afterwards, so all callers share one filter bound
			// to this adapter.
			filter = new DialogStockFilter(this);
		}
		
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return getStockItem(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids come from Pair.hashCode instead of position, so two items with equal hashes share an
		// id.
		return ((Pair)displayedItems.get(position)).hashCode();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DialogStockAdapter$StockHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_stock, null);
			
			holder = new DialogStockAdapter$StockHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DialogStockAdapter$StockHolder)convertView.getTag();
		}
		
		Pair stockItem = getStockItem(position);
		
		if (stockItem != null) {
			holder.txtCode.setText(stockItem.getKey());
			holder.txtName.setText(stockItem.getValue());
		}
		
		return convertView;
	}

}
