/*
 * Handles a tap that opens a StockDialog for picking the stock whose price history the fragment
 * shows. It attaches a StockSelectionHandler to receive the pick.
 */
package com.lorlalor.profindo.fragments.summary;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.lorlalor.profindo.dialogs.StockDialog;

class PriceDialogClickListener implements View.OnClickListener {
    final FragmentHistoricalPrice fragment;

    PriceDialogClickListener(FragmentHistoricalPrice fragmentHistoricalPrice) { 
        this.fragment = fragmentHistoricalPrice;
    }

    @Override
    public void onClick(View view) {
        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated taps do not stack dialogs.
        if (this.fragment.stockDialog == null || !this.fragment.stockDialog.isShowing()) {
            this.fragment.stockDialog = new StockDialog(this.fragment.getActivity());
            // Taps outside the dialog do not cancel it.
            this.fragment.stockDialog.setCanceledOnTouchOutside(false);
            this.fragment.stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            this.fragment.stockDialog.show();
            // The handler gets this listener, which is how it reaches the fragment once a stock is
            // chosen.
            this.fragment.stockDialog.setListener(new StockSelectionHandler(this));
        }
    }
}
