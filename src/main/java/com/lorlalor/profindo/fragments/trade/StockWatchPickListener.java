package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.dialogs.callbacks.StockInfoCallback;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.StockItem;

/**
 * Callback holding the grid position from a long click.
 */
class StockWatchPickListener implements StockInfoCallback {

    final StockWatchItemLongClickListener listener ;

    /**
     * Replaces the adapter item at the captured index with the picked stock, and moves that cell's
     * quote subscription to it.
     */
    public void onResult(StockItem item) {
        TradingConnection.getInstance().unsubscribeQuote(listener.watch.adapter.getStockWatchItem(index).getCode(), listener.watch);
        listener.watch.adapter.replaceItem(index, item);
        TradingConnection.getInstance().subscribeQuote(item.getCode(), listener.watch);
    }

    StockWatchPickListener(StockWatchItemLongClickListener owner, int i) { super() ; listener = owner ; index = i ; }

    private final int index ;
}
