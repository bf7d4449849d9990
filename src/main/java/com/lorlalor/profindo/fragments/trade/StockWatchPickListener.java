package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.StockInfoCallback;
import com.lorlalor.profindo.model.StockItem;

/**
 * Callback holding the grid position from a long click.
 */
class StockWatchPickListener implements StockInfoCallback {

    final StockWatchItemLongClickListener listener ;

    /**
     * Replaces the adapter item at the captured index with the picked stock.
     */
    public void onResult(StockItem item) { listener.watch.adapter.replaceItem(index, item); }

    StockWatchPickListener(StockWatchItemLongClickListener owner, int i) { super() ; listener = owner ; index = i ; }

    private final int index ;
}
