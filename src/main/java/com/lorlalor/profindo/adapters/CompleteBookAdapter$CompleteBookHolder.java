/*
 * Caches the six TextViews of a list_item_complete_book row so CompleteBookAdapter can refill a
 * reused row without finding its views again. ButterKnife.inject binds every annotated field from
 * the given view in the constructor.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class CompleteBookAdapter$CompleteBookHolder {
    @InjectView(R.id.txt_bfreq)
    TextView txtBfreq;
    @InjectView(R.id.txt_bprice)
    TextView txtBprice;
    @InjectView(R.id.txt_bvol)
    TextView txtBvol;
    @InjectView(R.id.txt_sfreq)
    TextView txtSfreq;
    @InjectView(R.id.txt_sprice)
    TextView txtSprice;
    @InjectView(R.id.txt_svol)
    TextView txtSvol;

    public CompleteBookAdapter$CompleteBookHolder(View v) {
        butterknife.ButterKnife.inject(this, v);
    }
}
