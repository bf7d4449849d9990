/*
 * Tap handler for the stock-watch grid that opens a detail dialog for the tapped StockItem.
 * Nothing opens while the search dialog is showing. The dialog is kept in watch.detailDialog, so a
 * second tap while it shows does not stack another one.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import com.lorlalor.profindo.dialogs.StockWatchDetailDialog;
import com.lorlalor.profindo.model.StockItem;

class StockWatchItemClickListener implements AdapterView.OnItemClickListener
{
    final FragmentStockWatch watch ;

    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        if (watch.searchDialog == null || !watch.searchDialog.isShowing()) {
            StockItem item = (StockItem)watch.mGridView.getItemAtPosition(position) ;

            // A position with no item does nothing.
            if (item == null) return ;
            if (watch.detailDialog == null || !watch.detailDialog.isShowing()) {
                watch.detailDialog = new StockWatchDetailDialog(watch.getActivity(), item) ;
                watch.detailDialog.setCanceledOnTouchOutside(false) ;
                watch.detailDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent)) ;
                watch.detailDialog.show() ;
            }
        }
    }

    StockWatchItemClickListener(FragmentStockWatch fragment) { super() ; watch = fragment ; }
}
