/*
 * Fills the old, new and confirm fields and the submit button of a FragmentChangePassword from its
 * inflated layout. Each lookup is independent, so their order does not matter.
 */
package com.lorlalor.profindo.fragments.account;

import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

public class FragmentChangePassword$$ViewInjector
{
  public static void inject(Finder finder, FragmentChangePassword target, Object source)
  {
    target.fieldConfirm = ((EditText)finder.findById(source, R.id.field_confirm));
    target.btnSubmit = ((Button)finder.findById(source, R.id.btn_submit));
    target.fieldNew = ((EditText)finder.findById(source, R.id.field_new));
    target.fieldOld = ((EditText)finder.findById(source, R.id.field_old));
  }
}
