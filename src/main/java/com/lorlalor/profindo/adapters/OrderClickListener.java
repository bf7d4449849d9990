package com.lorlalor.profindo.adapters;

import android.view.View;

import com.lorlalor.profindo.model.StockDetail;

/**
 * Click handler bound to one StockDetail when it is created. A click always passes that same item
 * to the adapter.
 */
class OrderClickListener implements View.OnClickListener
{
    final OrderAdapter adapter;
    private final StockDetail item;

    OrderClickListener(OrderAdapter adapter, StockDetail stockdetail)
    {
        this.adapter = adapter;
        item = stockdetail;
    }

    public void onClick(View view)
    {
        adapter.showOrderDialog(item);
    }
}
