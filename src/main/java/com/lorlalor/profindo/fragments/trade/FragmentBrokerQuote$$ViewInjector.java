/*
 * Binds the lv_brokerquote list view to FragmentBrokerQuote.mListView when ButterKnife.inject runs
 * in its onCreateView.
 */
package com.lorlalor.profindo.fragments.trade;

import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentBrokerQuote$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.lorlalor.profindo.fragments.trade.FragmentBrokerQuote target, Object source) {
    target.mListView = (ListView) finder.findById(source, R.id.lv_brokerquote);
  }
}
