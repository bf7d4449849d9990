/*
 * Lists OrderRequest entries, one row each, in a list that only grows through addItems. getView
 * reuses recycled rows through the holder in the tag, then fills each of the seven TextViews from
 * one OrderRequest field, sets six text colors from other fields, and paints every cell with the
 * same background.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.OrderRequest;

import java.util.ArrayList;
import java.util.List;

public class LiveTradeAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public LiveTradeAdapter(Context context) {
		this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public OrderRequest getLiveTradeItem(int index) {
		return (OrderRequest)items.get(index);
	}
	
	/**
	 * Appends and notifies; even an empty list triggers a redraw.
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
		return getLiveTradeItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LiveTradeAdapter$LiveTradeHolder holder;
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_live_trade, null);
			
			holder = new LiveTradeAdapter$LiveTradeHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (LiveTradeAdapter$LiveTradeHolder)convertView.getTag();
		}
		
		OrderRequest liveTradeItem = getLiveTradeItem(position);
		
		if (liveTradeItem != null) {
			// Each view gets the field named in its call: the order id goes to txtTime, the
			// account id to txtCode, the stock code to txtPrice, and so on.
			holder.txtTime.setText(liveTradeItem.getOrderId());
			holder.txtCode.setText(liveTradeItem.getAccountId());
			holder.txtPrice.setText(liveTradeItem.getStockCode());
			holder.txtVol.setText(liveTradeItem.getPrice());
			holder.txtChg.setText(liveTradeItem.getLots());
			holder.txtBuyer.setText(liveTradeItem.getStatus());
			holder.txtSeller.setText(liveTradeItem.getDate());
			
			// The queued, matched, cancelled, rejected, expired and amended values go straight to
			// setTextColor, so each is used as the color itself; txtTime keeps the color from its
			// layout.
			holder.txtCode.setTextColor(liveTradeItem.getQueued());
			holder.txtPrice.setTextColor(liveTradeItem.getMatched());
			holder.txtVol.setTextColor(liveTradeItem.getCancelled());
			holder.txtChg.setTextColor(liveTradeItem.getRejected());
			holder.txtBuyer.setTextColor(liveTradeItem.getExpired());
			holder.txtSeller.setTextColor(liveTradeItem.getAmended());
			
			// All seven cells get the priority value as background, so the whole row shows one
			// color.
			holder.txtTime.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtCode.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtPrice.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtVol.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtChg.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtBuyer.setBackgroundColor(liveTradeItem.getPriority());
			holder.txtSeller.setBackgroundColor(liveTradeItem.getPriority());
		}
		
		return convertView;
	}
}
