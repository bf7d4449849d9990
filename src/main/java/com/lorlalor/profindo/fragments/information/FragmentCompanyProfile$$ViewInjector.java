/*
 * Fills FragmentCompanyProfile's seven view fields from the inflated layout, looking up each id in
 * source through ButterKnife's Finder and casting the result to the field's class.
 */
package com.lorlalor.profindo.fragments.information;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentCompanyProfile$$ViewInjector {
  /**
   * Runs from ButterKnife.inject in onCreateView; until then the fields are null, and a view of
   * another class fails its cast.
   */
  public static void inject(final butterknife.ButterKnife.Finder finder, final FragmentCompanyProfile target, Object source) {
    target.txtStockName = (TextView) finder.findById(source, R.id.txt_stock_name);
    target.btnRatio = (Button) finder.findById(source, R.id.btn_ratio);
    target.btnFinancial = (Button) finder.findById(source, R.id.btn_financial);
    target.llRatio = (LinearLayout) finder.findById(source, R.id.ll_ratio);
    target.mWebView = (WebView) finder.findById(source, R.id.webview);
    target.btnProfile = (Button) finder.findById(source, R.id.btn_profile);
    target.btnSearch = (LinearLayout) finder.findById(source, R.id.btn_search);
  }
}
