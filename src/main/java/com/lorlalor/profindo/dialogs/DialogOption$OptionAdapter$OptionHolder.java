/*
 * Caches the label, checkbox and clickable row of one option list row, so the adapter can rebind a
 * recycled view without new lookups; the constructor fills the annotated fields from the view
 * through Butter Knife.
 */
package com.lorlalor.profindo.dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import butterknife.InjectView;
import butterknife.ButterKnife;

class DialogOption$OptionAdapter$OptionHolder {
    @InjectView(R.id.txt_name)
    TextView txtName;

    @InjectView(R.id.cb_option)
    CheckBox cbOption;

    @InjectView(R.id.ll_option)
    LinearLayout llOption;

    final DialogOption$OptionAdapter adapter;

    public DialogOption$OptionAdapter$OptionHolder(DialogOption$OptionAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.inject(this, view);
    }
}
