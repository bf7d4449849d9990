package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import com.lorlalor.profindo.dialogs.StockWatchDetailDialog;
import com.lorlalor.profindo.model.StockItem;

/**
 * Opens a detail dialog for a tapped grid item.
 */
class StockWatchItemClickListener implements AdapterView.OnItemClickListener
{
    final FragmentStockWatch watch ;

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Taps are ignored while the search dialog from a long click is open, so only one dialog
        // is on screen.
        if (watch.filterDialog == null || !watch.filterDialog.isShowing()) {
            StockItem dummy = (StockItem)watch.mGridView.getItemAtPosition(position) ;

            // A null item at the position means nothing is shown.
            if (dummy == null) return ;
            // Only one detail dialog at a time; repeated taps while it shows do nothing.
            if (watch.pickerDialog == null || !watch.pickerDialog.isShowing()) {
                watch.pickerDialog = new StockWatchDetailDialog(watch.getActivity(), dummy) ;
                // Touching outside does not dismiss the dialog, so it must be closed from within.
                watch.pickerDialog.setCanceledOnTouchOutside(false) ;
                watch.pickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent)) ;
                watch.pickerDialog.show() ;
            }
        }
    }

    StockWatchItemClickListener(FragmentStockWatch fragment) { super() ; watch = fragment ; }
}
