/*
 * Long-press handler that opens a stock search dialog for a grid cell unless one is already
 * showing. It gives the dialog a StockWatchPickListener holding the pressed position, so the
 * picked stock replaces that cell.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import com.lorlalor.profindo.dialogs.StockSearchDialog;

class StockWatchItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final FragmentStockWatch watch ;

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        if (watch.searchDialog == null || !watch.searchDialog.isShowing()) {
            watch.searchDialog = new StockSearchDialog(watch.getActivity()) ;
            watch.searchDialog.setCanceledOnTouchOutside(false) ;
            watch.searchDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent)) ;
            watch.searchDialog.show() ;
            watch.searchDialog.setStockListener(new StockWatchPickListener(this, position)) ;
        }

        // Returning false reports the long press as not consumed.
        return false ;
    }

    StockWatchItemLongClickListener(FragmentStockWatch fragment) { super() ; watch = fragment ; }
}
