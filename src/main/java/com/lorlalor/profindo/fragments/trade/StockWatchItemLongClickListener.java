package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import com.lorlalor.profindo.dialogs.StockSearchDialog;

/**
 * Opens a stock search dialog on long click and writes the chosen stock into the pressed grid
 * slot.
 */
class StockWatchItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FragmentStockWatch watch ;

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (watch.filterDialog == null || !watch.filterDialog.isShowing()) {
            watch.filterDialog = new StockSearchDialog(watch.getActivity()) ;
            watch.filterDialog.setCanceledOnTouchOutside(false) ;
            watch.filterDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent)) ;
            watch.filterDialog.show() ;
            // The position is captured now, so the pick replaces this slot even if the grid
            // changes later.
            watch.filterDialog.setStockListener(new StockWatchPickListener(this, position)) ;
        }

        // Returning false lets a normal click also be handled, which the click listener skips
        // while this dialog shows.
        return false ;
    }

    StockWatchItemLongClickListener(FragmentStockWatch fragment) { super() ; watch = fragment ; }
}
