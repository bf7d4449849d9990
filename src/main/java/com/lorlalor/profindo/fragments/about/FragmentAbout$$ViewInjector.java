/*
 * Copies the about and contact text views out of an inflated layout into a FragmentAbout, so that
 * its two fields are set before they are used.
 */
package com.lorlalor.profindo.fragments.about;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.lorlalor.profindo.R;

public class FragmentAbout$$ViewInjector
{
  public static void inject(Finder finder, FragmentAbout target, Object source)
  {
    target.txtContact = ((TextView)finder.findById(source, R.id.txt_contact));
    target.txtAbout = ((TextView)finder.findById(source, R.id.txt_about));
  }
}
