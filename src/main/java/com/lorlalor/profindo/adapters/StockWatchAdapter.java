/*
 * Shows StockItem entries as grid cells with code, name, value, change and change-percent text.
 * Items grow only through addItems or are swapped in place through replaceItem, and each is
 * followed by a change notification. getView recycles cells through a holder stored in the view
 * tag.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockItem;

import java.util.ArrayList;
import java.util.List;

public class StockWatchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<StockItem> items = new ArrayList<StockItem>();

    public StockWatchAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public StockItem getStockWatchItem(int position) {
        return items.get(position);
    }

    /**
     * position must name an existing item (0..size-1), otherwise List.set throws
     * IndexOutOfBoundsException.
     */
    public void replaceItem(int position, final StockItem item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void addItems(List<StockItem> items) {
        if (this.items != null) {
            // Appends the items in the given order after the current ones, and a null argument
            // makes addAll throw NullPointerException.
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
        return getStockWatchItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockWatchAdapter$StockWatchHolder holder;

        // The holder saved as the tag is read back on reuse, so views passed in must come from
        // this adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_item_stock_watch, null);
            holder = new StockWatchAdapter$StockWatchHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StockWatchAdapter$StockWatchHolder) convertView.getTag();
        }

        StockItem obj = getStockWatchItem(position);

        // A null entry leaves a recycled cell showing the previous item's text.
        if (obj != null) {
            holder.txtCode.setText(obj.getCode());
            holder.txtName.setText(obj.getName());
            holder.txtVal.setText(obj.getValue());
            holder.txtChg.setText(obj.getChange());
            holder.txtChgPercent.setText(obj.getChangePercent());
        }

        return convertView;
    }
}
