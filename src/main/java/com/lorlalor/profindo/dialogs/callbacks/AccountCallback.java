/*
 * Callback that hands a single KeyValue result back to its caller.
 */
package com.lorlalor.profindo.dialogs.callbacks;

import com.lorlalor.profindo.model.KeyValue;

public interface AccountCallback {

    public void onResult(KeyValue result);
}
