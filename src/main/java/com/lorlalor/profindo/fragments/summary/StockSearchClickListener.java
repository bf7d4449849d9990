/*
 * Opens a StockDialog for FragmentStockSummary when none is showing and keeps it in the fragment's
 * stockDialog field. It attaches a StockSelectedCallback that reaches the fragment again through
 * this listener.
 */
package com.lorlalor.profindo.fragments.summary;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.lorlalor.profindo.dialogs.StockDialog;

class StockSearchClickListener implements View.OnClickListener {

    final FragmentStockSummary fragment;

    StockSearchClickListener(FragmentStockSummary fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.stockDialog == null || !fragment.stockDialog.isShowing()) {
            fragment.stockDialog = new StockDialog(fragment.getActivity());
            // Touches outside the dialog do not close it.
            fragment.stockDialog.setCanceledOnTouchOutside(false);
            fragment.stockDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.R.color.transparent));
            fragment.stockDialog.show();
            fragment.stockDialog.setListener(new StockSelectedCallback(this));
        }
    }
}
