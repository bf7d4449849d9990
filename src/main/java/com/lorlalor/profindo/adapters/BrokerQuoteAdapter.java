/*
 * Backs a list of StockInfo rows that show a running number, a code and four text columns, each
 * tinted by a numeric field of the same item. Items arrive through addItems or insert and leave
 * through clear, and each call refreshes the list. The four sortBy methods reorder the list in
 * place with a comparator and share one ascending flag.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BrokerQuoteAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * One flag serves all four columns. Every sort call flips it first, so sorting column one and
	 * then column two runs in opposite directions. Each comparator is handed this adapter.
	 */
	boolean ascending = true;
	
	public BrokerQuoteAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public StockInfo getBrokerQuote(int position) {
		return (StockInfo) items.get(position);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	public void insert(int position, StockInfo stockInfo) {
		items.add(position, stockInfo);
		notifyDataSetChanged();
	}

	public void addItems(List items) {
		if (this.items != null)
			this.items.addAll(items);
		notifyDataSetChanged();
	}

	public void sortByFirstColumn() {
		// Any exception from the sort is swallowed. By then the flag has already flipped and
		// notifyDataSetChanged is skipped, so the list is not refreshed.
		try {
			ascending = !ascending;
			Collections.sort(items, new BrokerQuoteLastPriceComparator(this));
			notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}

	public void sortBySecondColumn() {
		try {
			ascending = !ascending;
			Collections.sort(items, new BrokerQuoteChangeComparator(this));
			notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}

	public void sortByThirdColumn() {
		try {
			ascending = !ascending;
			Collections.sort(items, new BrokerQuoteDiffComparator(this));
			notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}

	public void sortByFourthColumn() {
		try {
			ascending = !ascending;
			Collections.sort(items, new BrokerQuoteSumComparator(this));
			notifyDataSetChanged();
		} catch (Exception ex) {
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getBrokerQuote(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrokerQuoteAdapter$BrokerQuoteHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_broker_quote, null);
			holder = new BrokerQuoteAdapter$BrokerQuoteHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (BrokerQuoteAdapter$BrokerQuoteHolder) convertView.getTag();

		StockInfo bf = getBrokerQuote(position);
		if (bf != null) {
			// The number is the 1-based row position, so after a sort it counts the new order; for
			// example, the item at index 0 shows 1.
			holder.txtNo.setText(String.valueOf(position + 1));
			holder.txtCode.setText(bf.getCode());
			holder.txtBval.setText(bf.getName());
			holder.txtSval.setText(bf.getSector());
			holder.txtNval.setText(bf.getBoard());
			holder.txtTval.setText(bf.getIndustry());
			// The next five calls pass numeric item fields straight to setTextColor, which reads
			// each int as a color value.
			holder.txtCode.setTextColor(bf.getVolume());
			holder.txtBval.setTextColor(bf.getValue());
			holder.txtSval.setTextColor(bf.getFrequency());
			holder.txtNval.setTextColor(bf.getLot());
			holder.txtTval.setTextColor(bf.getShares());
		}

		return convertView;
	}
}
