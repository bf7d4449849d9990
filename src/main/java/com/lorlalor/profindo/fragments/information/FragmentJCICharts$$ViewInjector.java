/*
 * Fills FragmentJCICharts' five view fields (the three range buttons, the search button and the
 * stock name label) from the inflated layout through ButterKnife's Finder.
 */
package com.lorlalor.profindo.fragments.information;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentJCICharts$$ViewInjector {
  /**
   * Runs from ButterKnife.inject in onCreateView; a view of another class fails its cast.
   */
  public static void inject(final butterknife.ButterKnife.Finder finder, final FragmentJCICharts target, Object source) {
    target.btn1Year = (Button) finder.findById(source, R.id.btn_1_year);
    target.btn3Years = (Button) finder.findById(source, R.id.btn_3_years);
    target.btn6Months = (Button) finder.findById(source, R.id.btn_6_months);
    target.txtStockName = (TextView) finder.findById(source, R.id.txt_stock_name);
    target.btnSearch = (LinearLayout) finder.findById(source, R.id.btn_search);
  }
}
