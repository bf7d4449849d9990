/*
 * Binds the complete-book layout's views into a FragmentCompleteBook. For each of fourteen ids, it
 * asks the finder for the view under source and casts the view to the widget type of the matching
 * field. ButterKnife.inject in the fragment's onCreateView reaches this code, so these fields are
 * set before that method touches them.
 */
package com.lorlalor.profindo.fragments.trade;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

import org.stockchart.StockChartView;

public class FragmentCompleteBook$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentCompleteBook target, Object source) {
    View view;
    view = finder.findById(source, R.id.txt_volume);
    target.txtVolume = (TextView) view;
    view = finder.findById(source, R.id.txt_prev);
    target.txtPrev = (TextView) view;
    view = finder.findById(source, R.id.lv_top);
    target.mListView = (ListView) view;
    view = finder.findById(source, R.id.txt_stock_name);
    target.txtStockName = (TextView) view;
    view = finder.findById(source, R.id.txt_high);
    target.txtHigh = (TextView) view;
    view = finder.findById(source, R.id.txt_value);
    target.txtValue = (TextView) view;
    view = finder.findById(source, R.id.txt_open);
    target.txtOpen = (TextView) view;
    // btn_search is cast to LinearLayout, so the layout must put that id on a LinearLayout; any
    // other widget type makes the cast throw ClassCastException.
    view = finder.findById(source, R.id.btn_search);
    target.btnSearch = (LinearLayout) view;
    view = finder.findById(source, R.id.txt_marketcap);
    target.txtMarketCap = (TextView) view;
    view = finder.findById(source, R.id.txt_last);
    target.txtLast = (TextView) view;
    view = finder.findById(source, R.id.txt_chg);
    target.txtChg = (TextView) view;
    view = finder.findById(source, R.id.txt_low);
    target.txtLow = (TextView) view;
    // initChart later adds its area and series to this StockChartView instance.
    view = finder.findById(source, R.id.chart_view);
    target.chart = (StockChartView) view;
    view = finder.findById(source, R.id.lv_bottom);
    target.mTradeListView = (ListView) view;
  }
}
