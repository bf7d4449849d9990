/*
 * Lists Commodity items, writing each one's code, value and change percent into a
 * list_item_commodity row. Items only ever grow through addItems, which refreshes the list.
 * getView inflates a row and its holder once and reuses both for later positions.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Commodity;

import java.util.ArrayList;
import java.util.List;

public class CommodityAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List items = new ArrayList();

	public CommodityAdapter(Context context) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Commodity getCommodity(int position) {
		// An index outside 0 to getCount() minus 1 throws IndexOutOfBoundsException; unlike
		// CompleteBookAdapter, there is no null fallback.
		return (Commodity) items.get(position);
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
		return getCommodity(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommodityAdapter$CommodityHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_commodity, null);
			holder = new CommodityAdapter$CommodityHolder(convertView);
			convertView.setTag(holder);
		} else
			holder = (CommodityAdapter$CommodityHolder) convertView.getTag();

		Commodity commodity = getCommodity(position);
		// A null entry skips the fill, leaving the reused row's earlier text.
		if (commodity != null) {
			holder.txtCode.setText(commodity.getCode());
			holder.txtValue.setText(commodity.getValue());
			holder.txtChgPercent.setText(commodity.getChgPercent());
		}

		return convertView;
	}
}
