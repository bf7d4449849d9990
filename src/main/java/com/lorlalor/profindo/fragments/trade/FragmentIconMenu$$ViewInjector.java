/*
 * Looks up grid_view under source and casts it into FragmentIconMenu's gridView field.
 */
package com.lorlalor.profindo.fragments.trade;

import android.view.View;
import android.widget.GridView;

import com.lorlalor.profindo.R;

public class FragmentIconMenu$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentIconMenu target, Object source) {
    View view;
    view = finder.findById(source, R.id.grid_view);
    target.gridView = (GridView) view;
  }
}
