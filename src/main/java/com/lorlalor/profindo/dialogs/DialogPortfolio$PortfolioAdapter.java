/*
 * Feeds Selection portfolios to the portfolio dialog's list. getView reuses recycled rows through
 * their tagged holders, shows each portfolio's key and selected flag, and attaches a click
 * listener that carries the portfolio and its row position. The list starts empty and fills
 * through addPortfolios; setPortfolio swaps one entry, and both refresh the list.
 */
package com.lorlalor.profindo.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.Selection;

import java.util.ArrayList;
import java.util.List;

class DialogPortfolio$PortfolioAdapter extends BaseAdapter {
    final DialogPortfolio owner;
    /**
     * Holds the same Selection objects the caller passed in, so a flag changed on an item is also
     * seen in the caller's list.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater;

    public DialogPortfolio$PortfolioAdapter(DialogPortfolio owner, Context context) {
        this.owner = owner;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPortfolio(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        DialogPortfolio$PortfolioAdapter$PortfolioHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.list_item_portfolio_dialog, null);
            holder = new DialogPortfolio$PortfolioAdapter$PortfolioHolder(this, view);
            // The holder rides on the view's tag, so a recycled row reuses its looked-up views.
            view.setTag(holder);
        } else {
            holder = (DialogPortfolio$PortfolioAdapter$PortfolioHolder) view.getTag();
        }

        Selection portfolio = getPortfolio(position);
        if (portfolio != null) {
            holder.txtName.setText(portfolio.getKey());
            holder.llPortfolio.setOnClickListener(new PortfolioItemClickListener(this, portfolio, position));
            // Set in both branches because a recycled row may still show the previous portfolio's
            // checkbox state.
            if (portfolio.isSelected()) {
                holder.cbPortfolio.setChecked(true);
            } else {
                holder.cbPortfolio.setChecked(false);
            }
        }

        return view;
    }

    /**
     * Throws IndexOutOfBoundsException when the position is outside 0 to getCount() - 1.
     */
    public Selection getPortfolio(int position) {
        return (Selection) items.get(position);
    }

    public void setPortfolio(int position, Selection portfolio) {
        items.set(position, portfolio);
        notifyDataSetChanged();
    }

    /**
     * Appends to what is already there; calling it twice with the same list shows every portfolio
     * twice.
     */
    public void addPortfolios(List items) {
        if (this.items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
