/*
 * Shows a list of StockOrder rows in a portfolio layout with eleven columns, each of which can be
 * hidden. Callers fill the list with addItem or empty it with clear, and switch columns with the
 * set...Visible methods or resetVisibility. The list view then calls getView, which binds a
 * holder's widgets from the StockOrder getters and applies the current flags. Orders that are not
 * active hide their content block but still count in getCount.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockOrder;

import java.util.ArrayList;
import java.util.List;

public class PortfolioAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Rows in display order. addItem and clear are the shown ways to change it, and each is
     * followed by a change notification.
     */
    private List<StockOrder> items = new ArrayList<StockOrder>();

    /**
     * These column flags start false and are read only inside getView. Their setters don't notify,
     * so a change shows only when rows are next bound.
     */
    private boolean avgVisible;

    private boolean lastVisible;

    private boolean chgVisible;
    private boolean chgPercentVisible;
    private boolean highVisible;
    private boolean lowVisible;
    private boolean prevVisible;
    private boolean vlotVisible;
    private boolean vsharesVisible;
    private boolean svalVisible;
    private boolean glVisible;

    public PortfolioAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1, and getItem and getView
     * both go through it.
     */
    public StockOrder getPortfolioItem(int position) {
        return items.get(position);
    }

    /**
     * Empties the list and notifies, so the list view redraws with no rows.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * position must lie in 0..size or ArrayList.add throws IndexOutOfBoundsException. Later rows
     * shift down one place.
     */
    public void addItem(int position, final StockOrder item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPortfolioItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so they shift whenever addItem inserts ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PortfolioAdapter$PortfolioHolder holder;

        // A new row inflates the layout and stores its holder as the view tag, and a recycled row
        // reads that tag back. Every view passed in as convertView must therefore come from this
        // adapter.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_portfolio, null);
            holder = new PortfolioAdapter$PortfolioHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PortfolioAdapter$PortfolioHolder) convertView.getTag();
        }

        StockOrder obj = getPortfolioItem(position);

        // A null entry returns the view untouched, so a recycled row keeps the previous item's
        // content.
        if (obj != null) {
            if (obj.isActive()) {
                // VISIBLE is set again because a recycled row may have been hidden by an inactive
                // item.
                holder.llContent.setVisibility(View.VISIBLE);
                // txtCode shows getMemo coloured by getQuantity and has no visibility flag, so it
                // keeps whatever visibility the layout gives it.
                holder.txtCode.setText(obj.getMemo());
                holder.txtCode.setTextColor(obj.getQuantity());

                // Each column below follows one pattern: its text comes from one getter, its
                // colour from getCount (or from getLevel for txtVlot, txtVshares and txtSval), and
                // then it is set VISIBLE or GONE from its flag. Both branches are set, so a
                // recycled row never keeps a stale visibility.
                holder.txtAvg.setText(obj.getCode());
                holder.txtAvg.setTextColor(obj.getCount());
                if (isAvgVisible()) {
                    holder.txtAvg.setVisibility(View.VISIBLE);
                } else {
                    holder.txtAvg.setVisibility(View.GONE);
                }

                holder.txtLast.setText(obj.getName());
                holder.txtLast.setTextColor(obj.getCount());
                if (isLastVisible()) {
                    holder.txtLast.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLast.setVisibility(View.GONE);
                }

                holder.txtChg.setText(obj.getType());
                holder.txtChg.setTextColor(obj.getCount());
                if (isChgVisible()) {
                    holder.txtChg.setVisibility(View.VISIBLE);
                } else {
                    holder.txtChg.setVisibility(View.GONE);
                }

                holder.txtChgPercent.setText(obj.getPrice());
                holder.txtChgPercent.setTextColor(obj.getCount());
                if (isChgPercentVisible()) {
                    holder.txtChgPercent.setVisibility(View.VISIBLE);
                } else {
                    holder.txtChgPercent.setVisibility(View.GONE);
                }

                holder.txtHigh.setText(obj.getVolume());
                holder.txtHigh.setTextColor(obj.getCount());
                if (isHighVisible()) {
                    holder.txtHigh.setVisibility(View.VISIBLE);
                } else {
                    holder.txtHigh.setVisibility(View.GONE);
                }

                holder.txtLow.setText(obj.getStatus());
                holder.txtLow.setTextColor(obj.getCount());
                if (isLowVisible()) {
                    holder.txtLow.setVisibility(View.VISIBLE);
                } else {
                    holder.txtLow.setVisibility(View.GONE);
                }

                holder.txtPrev.setText(obj.getBroker());
                holder.txtPrev.setTextColor(obj.getCount());
                if (isPrevVisible()) {
                    holder.txtPrev.setVisibility(View.VISIBLE);
                } else {
                    holder.txtPrev.setVisibility(View.GONE);
                }

                holder.txtVlot.setText(obj.getAccount());
                holder.txtVlot.setTextColor(obj.getLevel());
                if (isVlotVisible()) {
                    holder.txtVlot.setVisibility(View.VISIBLE);
                } else {
                    holder.txtVlot.setVisibility(View.GONE);
                }

                holder.txtVshares.setText(obj.getDate());
                holder.txtVshares.setTextColor(obj.getLevel());
                if (isVsharesVisible()) {
                    holder.txtVshares.setVisibility(View.VISIBLE);
                } else {
                    holder.txtVshares.setVisibility(View.GONE);
                }

                holder.txtSval.setText(obj.getTime());
                holder.txtSval.setTextColor(obj.getLevel());
                if (isSvalVisible()) {
                    holder.txtSval.setVisibility(View.VISIBLE);
                } else {
                    holder.txtSval.setVisibility(View.GONE);
                }

                holder.txtGl.setText(obj.getReference());
                holder.txtGl.setTextColor(obj.getCount());
                if (isGlVisible()) {
                    holder.txtGl.setVisibility(View.VISIBLE);
                } else {
                    holder.txtGl.setVisibility(View.GONE);
                }
            } else {
                // An inactive item collapses the whole content block, and the columns' text is
                // left over from whichever item last used the view.
                holder.llContent.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public void setAvgVisible(boolean avgVisible) {
        this.avgVisible = avgVisible;
    }

    /**
     * Hides every toggleable column at once, returning to the constructor's state. Like the
     * setters, it doesn't notify, so rows change only when they are next bound.
     */
    public void resetVisibility() {
        this.avgVisible = false;
        this.lastVisible = false;
        this.chgVisible = false;
        this.chgPercentVisible = false;
        this.highVisible = false;
        this.lowVisible = false;
        this.prevVisible = false;
        this.vlotVisible = false;
        this.vsharesVisible = false;
        this.svalVisible = false;
        this.glVisible = false;
    }

    public void setLastVisible(boolean lastVisible) {
        this.lastVisible = lastVisible;
    }

    public void setChgVisible(boolean chgVisible) {
        this.chgVisible = chgVisible;
    }


    public boolean isAvgVisible() {
        return avgVisible;
    }

    public void setChgPercentVisible(boolean chgPercentVisible) {
        this.chgPercentVisible = chgPercentVisible;
    }

    public boolean isLastVisible() {
        return lastVisible;
    }

    public void setHighVisible(boolean highVisible) {
        this.highVisible = highVisible;
    }

    public boolean isChgVisible() {
        return chgVisible;
    }

    public void setLowVisible(boolean lowVisible) {
        this.lowVisible = lowVisible;
    }

    public boolean isChgPercentVisible() {
        return chgPercentVisible;
    }

    public void setPrevVisible(boolean prevVisible) {
        this.prevVisible = prevVisible;
    }

    public boolean isHighVisible() {
        return highVisible;
    }

    public void setVlotVisible(boolean vlotVisible) {
        this.vlotVisible = vlotVisible;
    }

    public boolean isLowVisible() {
        return lowVisible;
    }

    public void setVsharesVisible(boolean vsharesVisible) {
        this.vsharesVisible = vsharesVisible;
    }

    public boolean isPrevVisible() {
        return prevVisible;
    }

    public void setSvalVisible(boolean svalVisible) {
        this.svalVisible = svalVisible;
    }
    public boolean isVlotVisible() {
        return vlotVisible;
    }

    public void setGlVisible(boolean glVisible) {
        this.glVisible = glVisible;
    }

    public boolean isVsharesVisible() {
        return vsharesVisible;
    }

    public boolean isSvalVisible() {
        return svalVisible;
    }

    public boolean isGlVisible() {
        return glVisible;
    }
}
