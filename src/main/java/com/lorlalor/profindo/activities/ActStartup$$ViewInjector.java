/*
 * Fills each of ActStartup's eight view fields by looking up its layout id through the finder in
 * source and casting the result to the field's widget type. ButterKnife.inject in
 * ActStartup.onCreate runs it, so the layout must already be set when it is called.
 */
package com.lorlalor.profindo.activities;

import com.lorlalor.profindo.R;

public class ActStartup$$ViewInjector {
  public static void inject(final butterknife.ButterKnife.Finder finder, final com.lorlalor.profindo.activities.ActStartup target, Object source) {
    target.fieldPassword = (android.widget.EditText)finder.findById(source, R.id.field_password);
    target.btnLogin = (android.widget.Button)finder.findById(source, R.id.btn_login);
    target.fieldUsername = (android.widget.EditText)finder.findById(source, R.id.field_username);
    target.btnSetting = (android.widget.Button)finder.findById(source, R.id.btn_setting);
    target.ihsgTime = (android.widget.TextView)finder.findById(source, R.id.txt_ihsgTime);
    target.txtTerm = (android.widget.TextView)finder.findById(source, R.id.txt_term);
    target.ihsgChg = (android.widget.TextView)finder.findById(source, R.id.txt_ihsgChg);
    target.ihsgBig = (android.widget.TextView)finder.findById(source, R.id.txt_ihsgBig);
  }
}
