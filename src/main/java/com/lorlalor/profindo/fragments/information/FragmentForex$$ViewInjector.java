/*
 * Binds FragmentForex's list view from the inflated layout by its id through ButterKnife's Finder.
 */
package com.lorlalor.profindo.fragments.information;

import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentForex$$ViewInjector {
  public static void inject(final butterknife.ButterKnife.Finder finder, final FragmentForex target, Object source) {
    target.mListView = (ListView) finder.findById(source, R.id.lv_forex);
  }
}
