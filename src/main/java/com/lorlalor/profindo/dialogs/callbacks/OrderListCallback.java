package com.lorlalor.profindo.dialogs.callbacks;

import java.util.List;

/**
 * Receives a list result from an order dialog.
 */
public interface OrderListCallback {

    public void onResult(List result);
}
