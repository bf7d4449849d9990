package com.lorlalor.profindo.dialogs.callbacks;

import java.util.List;

/**
 * Receives a list result from an option dialog.
 */
public interface OptionListCallback {

    /**
     * The list is raw; receivers cast each element themselves, e.g. to ToggleItem.
     */
    public void onResult(List result);
}
