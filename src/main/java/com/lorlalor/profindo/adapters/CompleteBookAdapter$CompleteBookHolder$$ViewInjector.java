/*
 * Looks up the six views txt_svol, txt_sfreq, txt_bvol, txt_sprice, txt_bfreq and txt_bprice in
 * the source through the finder. Each is cast to TextView and stored in the holder field with the
 * matching name.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class CompleteBookAdapter$CompleteBookHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final CompleteBookAdapter$CompleteBookHolder target, Object source) {
        target.txtSvol = (TextView) finder.findById(source, R.id.txt_svol);
        target.txtSfreq = (TextView) finder.findById(source, R.id.txt_sfreq);
        target.txtBvol = (TextView) finder.findById(source, R.id.txt_bvol);
        target.txtSprice = (TextView) finder.findById(source, R.id.txt_sprice);
        target.txtBfreq = (TextView) finder.findById(source, R.id.txt_bfreq);
        target.txtBprice = (TextView) finder.findById(source, R.id.txt_bprice);
    }
}
