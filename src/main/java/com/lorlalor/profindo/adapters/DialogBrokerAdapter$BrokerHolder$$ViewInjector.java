/*
 * Fills the holder's txtName and txtCode from the source by id through the finder, casting each
 * found view to TextView.
 */
package com.lorlalor.profindo.adapters;

import android.widget.TextView;

import com.lorlalor.profindo.R;

public class DialogBrokerAdapter$BrokerHolder$$ViewInjector {
    public static void inject(butterknife.ButterKnife.Finder finder, final DialogBrokerAdapter$BrokerHolder target, Object source) {
        target.txtName = (TextView) finder.findById(source, R.id.txt_name);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
    }
}
