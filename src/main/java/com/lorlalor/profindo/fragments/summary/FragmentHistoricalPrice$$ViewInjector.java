/*
 * Binds the views of a FragmentHistoricalPrice layout to that fragment's package-private fields.
 * Each id is looked up in source through the ButterKnife finder and cast to the field's declared
 * type. ButterKnife.inject(this, view) in the fragment's onCreateView reaches this class by its
 * name, so the field names and ids here must match the @InjectView annotations there.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentHistoricalPrice$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentHistoricalPrice target, Object source)
  {
    // btn_search is cast to LinearLayout, not Button, so if the layout gives that id another view
    // type, this cast throws ClassCastException.
    target.btnSearch = ((LinearLayout)finder.findById(source, R.id.btn_search));
    target.txtFreq = ((TextView)finder.findById(source, R.id.txt_freq));
    target.txtHigh = ((TextView)finder.findById(source, R.id.txt_high));
    target.txtPrev = ((TextView)finder.findById(source, R.id.txt_prev));
    target.txtCode = ((TextView)finder.findById(source, R.id.txt_code));
    target.txtOpen = ((TextView)finder.findById(source, R.id.txt_open));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_all));
    target.txtLast = ((TextView)finder.findById(source, R.id.txt_last));
    target.btnSetting = ((Button)finder.findById(source, R.id.btn_setting));
    target.txtChgPercent = ((TextView)finder.findById(source, R.id.txt_percentchg));
    target.txtLow = ((TextView)finder.findById(source, R.id.txt_low));
    target.txtVal = ((TextView)finder.findById(source, R.id.txt_val));
    target.txtChg = ((TextView)finder.findById(source, R.id.txt_chg));
    target.txtVol = ((TextView)finder.findById(source, R.id.txt_vol));
    target.txtStockName = ((TextView)finder.findById(source, R.id.txt_stock_name));
  }
}
