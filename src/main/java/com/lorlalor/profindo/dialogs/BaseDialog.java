/*
 * Base for the app's dialogs: keeps the creating Context for subclasses and an optional progress
 * spinner field they may show and later close.
 */
package com.lorlalor.profindo.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    protected Context context;
    protected ProgressDialog progressDialog;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Closes the spinner only if it is showing, then drops the reference; one that exists but
     * isn't showing stays referenced.
     */
    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
