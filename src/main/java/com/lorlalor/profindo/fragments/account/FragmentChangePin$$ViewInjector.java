/*
 * Fills the old, new and confirm fields and the submit button of a FragmentChangePin from its
 * inflated layout. Each field is looked up on its own, so the order is not significant.
 */
package com.lorlalor.profindo.fragments.account;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

public class FragmentChangePin$$ViewInjector
{
  public static void inject(Finder finder, FragmentChangePin target, Object source)
  {
    target.fieldOld = ((EditText)finder.findById(source, R.id.field_old));
    target.fieldNew = ((EditText)finder.findById(source, R.id.field_new));
    target.fieldConfirm = ((EditText)finder.findById(source, R.id.field_confirm));
    target.btnSubmit = ((Button)finder.findById(source, R.id.btn_submit));
  }
}
