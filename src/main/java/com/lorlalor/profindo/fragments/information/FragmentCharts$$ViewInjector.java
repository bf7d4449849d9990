/*
 * Fills FragmentCharts' six view fields from the inflated layout, looking up each id in source
 * through ButterKnife's Finder and casting the result to the field's widget class.
 */
package com.lorlalor.profindo.fragments.information;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import org.stockchart.StockChartView;

public class FragmentCharts$$ViewInjector {
  /**
   * Runs from ButterKnife.inject in onCreateView; a view whose class differs from the cast throws
   * ClassCastException.
   */
  public static void inject(final butterknife.ButterKnife.Finder finder, final FragmentCharts target, Object source) {
    target.btn6Months = (Button) finder.findById(source, R.id.btn_6_months);
    target.btnSearch = (LinearLayout) finder.findById(source, R.id.btn_search);
    target.chart = (StockChartView) finder.findById(source, R.id.chart_view);
    target.txtStockName = (TextView) finder.findById(source, R.id.txt_stock_name);
    target.btn3Years = (Button) finder.findById(source, R.id.btn_3_years);
    target.btn1Year = (Button) finder.findById(source, R.id.btn_1_year);
  }
}
