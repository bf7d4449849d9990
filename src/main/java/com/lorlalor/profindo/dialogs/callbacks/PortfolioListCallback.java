/*
 * Callback that hands a list result back to its caller.
 */
package com.lorlalor.profindo.dialogs.callbacks;

import java.util.List;

public interface PortfolioListCallback {

    public void onResult(List result);
}
