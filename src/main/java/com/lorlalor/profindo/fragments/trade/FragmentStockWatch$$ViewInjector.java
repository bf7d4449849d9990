/*
 * Binds FragmentStockWatch's mGridView to the gv_stockwatch view found in the given source through
 * ButterKnife's Finder.
 */
package com.lorlalor.profindo.fragments.trade;

import android.widget.GridView;

import com.lorlalor.profindo.R;

public class FragmentStockWatch$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentStockWatch target, Object source)
  {
    target.mGridView = ((GridView)finder.findById(source, R.id.gv_stockwatch));
  }
}
