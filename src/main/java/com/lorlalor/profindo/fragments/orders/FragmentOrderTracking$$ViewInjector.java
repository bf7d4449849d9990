/*
 * Binds the order tracking fragment's mListView field to the list view with id lv_order_tracking
 * in the given source.
 */
package com.lorlalor.profindo.fragments.orders;

import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentOrderTracking$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentOrderTracking target, Object source)
  {
    target.mListView = ((ListView)finder.findById(source, R.id.lv_order_tracking));
  }
}
