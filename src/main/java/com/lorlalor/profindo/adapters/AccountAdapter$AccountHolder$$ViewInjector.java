/*
 * Looks up txt_code and txt_name in the source through the finder, casts each to TextView and
 * assigns it to the matching holder field.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class AccountAdapter$AccountHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final AccountAdapter$AccountHolder target, Object source) {
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.txtName = (TextView) finder.findById(source, R.id.txt_name);
    }
}
