/*
 * Answers the negative button of the amend confirmation with a short toast and nothing more, so no
 * amend is sent and the amend dialog stays open with its figures.
 */
package com.lorlalor.profindo.dialogs;

import android.content.DialogInterface;
import android.widget.Toast;

class AmendCancelListener implements DialogInterface.OnClickListener {
    final AmendDialog dialog;

    AmendCancelListener(AmendDialog amendDialog) {
        dialog = amendDialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Toast.makeText(dialog.getContext(), "Order Canceled.", Toast.LENGTH_SHORT).show();
    }
}
