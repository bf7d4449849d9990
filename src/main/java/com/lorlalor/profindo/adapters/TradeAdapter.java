/*
 * Lists trades with time, stock code, side, price and quantity columns. Rows are inserted at a
 * chosen position with addItem or removed all at once with clear, and each call notifies the list.
 * getView binds the rows through a holder kept in each row's tag.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for trade rows, each built from a TradeItem.
 */
public class TradeAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<TradeItem> items = new ArrayList<TradeItem>();

    public TradeAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public TradeItem getTradeItem(int position) {
        // Out-of-range positions throw IndexOutOfBoundsException from the list.
        return items.get(position);
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * position must be in 0..size. Inserting at 0 puts the newest trade first and shifts the
     * others down, which also shifts their position-based ids.
     */
    public void addItem(int position, final TradeItem item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getTradeItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeAdapter$TradeHolder holder;

        // Inflating only when convertView is null, and then storing the holder, lets recycled rows
        // skip both the layout inflation and the id lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_trade, null);
            holder = new TradeAdapter$TradeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TradeAdapter$TradeHolder) convertView.getTag();
        }

        TradeItem obj = getTradeItem(position);

        // A null entry returns the view as it is, so a recycled row keeps the previous trade's
        // text and colour.
        if (obj != null) {
            holder.txtTime.setText(obj.getTime());
            holder.txtStock.setText(obj.getCode());
            holder.txtBs.setText(obj.getSide());
            holder.txtPrice.setText(obj.getPrice());
            holder.txtQty.setText(obj.getQuantity());

            // All five columns share one colour taken from getColor.
            holder.txtTime.setTextColor(obj.getColor());
            holder.txtStock.setTextColor(obj.getColor());
            holder.txtBs.setTextColor(obj.getColor());
            holder.txtPrice.setTextColor(obj.getColor());
            holder.txtQty.setTextColor(obj.getColor());
        }

        return convertView;
    }
}
