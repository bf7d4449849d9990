package com.lorlalor.profindo.fragments.trade;

import android.widget.ListView;

import com.lorlalor.profindo.R;

public class FragmentBrokerQuote$$ViewInjector {
  public static void inject(butterknife.c finder, final com.lorlalor.profindo.fragments.trade.FragmentBrokerQuote target, Object source) {
    // Only the list needs binding; its id lv_brokerquote must be in fragment_broker_ranking.
    target.mListView = (ListView) finder.a(source, R.id.lv_brokerquote);
  }
}
