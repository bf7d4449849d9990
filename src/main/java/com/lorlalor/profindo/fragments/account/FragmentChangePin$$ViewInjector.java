package com.lorlalor.profindo.fragments.account;

import android.widget.Button;
import android.widget.EditText;

import butterknife.c;

import com.lorlalor.profindo.R;

/**
 * Assigns each annotated field of FragmentChangePin by its view ID.
 */
public class FragmentChangePin$$ViewInjector
{
  /**
   * The fragment fields are written directly, so their names must match.
   */
  public static void inject(c finder, FragmentChangePin target, Object source)
  {
    target.fieldOld = ((EditText)finder.a(source, R.id.field_old));
    target.fieldNew = ((EditText)finder.a(source, R.id.field_new));
    target.fieldConfirm = ((EditText)finder.a(source, R.id.field_confirm));
    target.btnSubmit = ((Button)finder.a(source, R.id.btn_submit));
  }
}
