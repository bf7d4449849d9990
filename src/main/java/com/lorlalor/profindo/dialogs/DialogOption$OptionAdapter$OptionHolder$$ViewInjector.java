/*
 * Fills an option row holder's three view fields by id from the given source; Butter Knife finds
 * this class by appending "$$ViewInjector" to the holder's class name.
 */
package com.lorlalor.profindo.dialogs;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogOption$OptionAdapter$OptionHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final DialogOption$OptionAdapter$OptionHolder target, Object source) {
        target.txtName = (TextView) finder.findById(source, R.id.txt_name);
        target.cbOption = (CheckBox) finder.findById(source, R.id.cb_option);
        target.llOption = (LinearLayout) finder.findById(source, R.id.ll_option);
    }
}
