/*
 * Binds the menu fragment's list field to the lv_menu view found in the given source, cast to
 * ExpandableListView.
 */
package com.lorlalor.profindo.fragments;

import android.widget.ExpandableListView;

import com.lorlalor.profindo.R;

public class FragmentLeftMenu$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, com.lorlalor.profindo.fragments.FragmentLeftMenu target, Object source) {
    target.mListView = (ExpandableListView) finder.findById(source, R.id.lv_menu);
  }
}
