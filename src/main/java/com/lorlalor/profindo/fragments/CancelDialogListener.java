/*
 * Dialog button handler for the left menu whose onClick does nothing, so pressing that button
 * triggers no action of its own.
 */
package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final FragmentLeftMenu fragment;

    CancelDialogListener(FragmentLeftMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
