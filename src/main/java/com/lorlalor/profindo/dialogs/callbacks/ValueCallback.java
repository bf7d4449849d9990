/*
 * Callback that hands an untyped Object result back to its caller.
 */
package com.lorlalor.profindo.dialogs.callbacks;

public interface ValueCallback {

    public void onResult(Object result);
}
