/*
 * Callback that hands a single StockItem result back to its caller.
 */
package com.lorlalor.profindo.dialogs.callbacks;

import com.lorlalor.profindo.model.StockItem;

public interface StockInfoCallback {

    public void onResult(StockItem result);
}
