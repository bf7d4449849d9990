/*
 * Click handler bound to one StockDetail; each tap forwards that same item to the adapter's
 * showWithdrawDialog, so every bound view carries its own item.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;

import com.lorlalor.profindo.model.StockDetail;

class WithdrawClickListener implements View.OnClickListener {

    final OrderAdapter adapter;
    private final StockDetail item;

    WithdrawClickListener(OrderAdapter adapter, StockDetail item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        adapter.showWithdrawDialog(item);
    }
}
