/*
 * Finds lv_livetrade under source and casts it into FragmentLiveTrade's mListView, the only view
 * bound here.
 */
package com.lorlalor.profindo.fragments.trade;

import android.view.View;
import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentLiveTrade$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentLiveTrade target, Object source) {
    View view;
    view = finder.findById(source, R.id.lv_livetrade);
    target.mListView = (ListView) view;
  }
}
