/*
 * Binds the views of a FragmentStockRanking layout onto that fragment's fields by id, casting each
 * found view to the field's type. ButterKnife.inject(this, view) in the fragment's onCreateView
 * reaches this class by its name.
 */
package com.lorlalor.profindo.fragments.summary;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class FragmentStockRanking$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentStockRanking target, Object source)
  {
    target.txtVal = ((TextView)finder.findById(source, R.id.txt_val));
    target.txtVol = ((TextView)finder.findById(source, R.id.txt_vol));
    target.txtChgPercent = ((TextView)finder.findById(source, R.id.txt_percentchg));
    target.txtChg = ((TextView)finder.findById(source, R.id.txt_chg));
    target.btnSetting = ((Button)finder.findById(source, R.id.btn_setting));
    target.txtLow = ((TextView)finder.findById(source, R.id.txt_low));
    target.txtCode = ((TextView)finder.findById(source, R.id.txt_code));
    target.txtPrev = ((TextView)finder.findById(source, R.id.txt_prev));
    target.txtHigh = ((TextView)finder.findById(source, R.id.txt_high));
    target.txtLast = ((TextView)finder.findById(source, R.id.txt_last));
    target.btnRefresh = ((Button)finder.findById(source, R.id.btn_refresh));
    target.txtOpen = ((TextView)finder.findById(source, R.id.txt_open));
    target.txtFreq = ((TextView)finder.findById(source, R.id.txt_freq));
    target.mListView = ((ListView)finder.findById(source, R.id.lv_all));
  }
}
