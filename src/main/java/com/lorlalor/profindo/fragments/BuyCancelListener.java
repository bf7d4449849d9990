/*
 * Dialog button handler for declining a buy order. It only shows a short "Order Canceled." toast,
 * so no order is sent and the form stays as it was.
 */
package com.lorlalor.profindo.fragments;

import android.content.DialogInterface;
import android.widget.Toast;

class BuyCancelListener implements DialogInterface.OnClickListener {
    final FragmentBuy fragment;

    BuyCancelListener(FragmentBuy fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(fragment.getActivity(), "Order Canceled.", Toast.LENGTH_SHORT).show();
    }
}
