/*
 * Binds FragmentIndexCommodity's two list views, index and commodity, from the inflated layout by
 * id through ButterKnife's Finder.
 */
package com.lorlalor.profindo.fragments.information;

import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentIndexCommodity$$ViewInjector {
  public static void inject(final butterknife.ButterKnife.Finder finder, final FragmentIndexCommodity target, Object source) {
    target.mListViewCommodity = (ListView) finder.findById(source, R.id.lv_commodity);
    target.mListViewIndex = (ListView) finder.findById(source, R.id.lv_index);
  }
}
