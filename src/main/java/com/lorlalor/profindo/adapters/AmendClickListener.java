/*
 * Forwards each click on the view it is set on to the adapter's showAmendDialog, passing the
 * StockDetail fixed when the listener was built.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;

import com.lorlalor.profindo.model.StockDetail;

class AmendClickListener implements View.OnClickListener
{
    final OrderAdapter adapter;
    private final StockDetail item;

    AmendClickListener(OrderAdapter adapter, StockDetail item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View view)
    {
        adapter.showAmendDialog(item);
    }
}
