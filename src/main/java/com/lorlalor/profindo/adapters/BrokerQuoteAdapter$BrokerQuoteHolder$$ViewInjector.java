/*
 * Finds the six row views by id in the source through the finder. Each is cast to TextView before
 * it is stored in the holder field of the same name, so a view of another type fails here with a
 * ClassCastException.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class BrokerQuoteAdapter$BrokerQuoteHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final BrokerQuoteAdapter$BrokerQuoteHolder target, Object source) {
        target.txtTval = (TextView) finder.findById(source, R.id.txt_tval);
        target.txtNo = (TextView) finder.findById(source, R.id.txt_no);
        target.txtNval = (TextView) finder.findById(source, R.id.txt_nval);
        target.txtBval = (TextView) finder.findById(source, R.id.txt_bval);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.txtSval = (TextView) finder.findById(source, R.id.txt_sval);
    }
}
