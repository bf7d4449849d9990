/*
 * Feeds TradeSummary stocks to the selection dialog's list, showing each stock's code and selected
 * flag and giving each row a StockItemToggleListener with the stock and its row position. Contents
 * change only through addStocks, setStock and clear, each of which refreshes the list; the search
 * watcher clears and then re-adds matches.
 */
package com.lorlalor.profindo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeSummary;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for DialogStockSelection; items may be a filtered copy, so positions refer to it, not to
 * stocks.
 */
class DialogStockSelection$StockAdapter extends BaseAdapter {
    /**
     * The dialog that built this adapter; row toggle listeners reach its adapter, selection count
     * and info text through it.
     */
    final DialogStockSelection owner;
    private List items = new ArrayList();
    private LayoutInflater inflater;

    public DialogStockSelection$StockAdapter(DialogStockSelection owner, Context context) {
        this.owner = owner;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getStock(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DialogStockSelection$StockAdapter$PersonalQuoteHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_stock_1, null);
            holder = new DialogStockSelection$StockAdapter$PersonalQuoteHolder(this, view);
            view.setTag(holder);

        } else {
            holder = (DialogStockSelection$StockAdapter$PersonalQuoteHolder) view.getTag();
        }

        TradeSummary quote = getStock(position);
        if (quote != null) {
            holder.txtCode.setText(quote.getCode());
            // A new listener is set on each bind, so a recycled row always toggles the stock it
            // now shows.
            holder.llStock.setOnClickListener(new StockItemToggleListener(this, quote, position));
            if (quote.isSelected()) {
                // Set in both branches because a recycled row may still show the previous stock's
                // checkbox state.
                holder.cbStock.setChecked(true);
            } else {
                holder.cbStock.setChecked(false);
            }
        }

        return view;
    }

    public TradeSummary getStock(int position) {
        return (TradeSummary) items.get(position);
    }

    /**
     * Puts the object back and refreshes; the toggle listener passes the very object it changed
     * just to redraw the row.
     */
    public void setStock(int position, TradeSummary stock) {
        items.set(position, stock);
        notifyDataSetChanged();
    }

    /**
     * Called before each search result is added, so the list shows only the new matches.
     */
    public void clear() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends shared references, so these items and the dialog's stocks point to the same
     * TradeSummary objects.
     */
    public void addStocks(List items) {
        if (this.items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
