/*
 * Reads fragment.stockDialog at each click rather than at construction, so a dialog set on the
 * fragment later is still the one shown.
 */
package com.lorlalor.profindo.fragments.trade;

import android.view.View;

/**
 * Click listener that shows the fragment's stock search dialog.
 */
class BookDialogOpener implements View.OnClickListener {

    final FragmentCompleteBook fragment;

    BookDialogOpener(FragmentCompleteBook fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // A null dialog or one already on screen makes the click do nothing.
        if (fragment.stockDialog != null && !fragment.stockDialog.isShowing()) {
            fragment.stockDialog.show();
        }
    }
}
