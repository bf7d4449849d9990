/*
 * Fills the nineteen view fields of a PersonalQuoteAdapter$PersonalQuoteHolder, eighteen TextViews
 * plus the LinearLayout at ll_content, by looking up each id in the row through ButterKnife's
 * Finder and casting the result.
 */
package com.lorlalor.profindo.adapters;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlalor.profindo.R;

public class PersonalQuoteAdapter$PersonalQuoteHolder$$ViewInjector
{
    public static void inject(butterknife.ButterKnife.Finder finder, final PersonalQuoteAdapter$PersonalQuoteHolder target, Object source)
    {
        target.txtChgPercent = (TextView) finder.findById(source, R.id.txt_chgpercent);
        target.txtPrev = (TextView) finder.findById(source, R.id.txt_prev);
        target.txtVolume = (TextView) finder.findById(source, R.id.txt_vol);
        target.txtChg = (TextView) finder.findById(source, R.id.txt_chg);
        target.txtFnet = (TextView) finder.findById(source, R.id.txt_fnet);
        target.txtValue = (TextView) finder.findById(source, R.id.txt_val);
        target.txtCode = (TextView) finder.findById(source, R.id.txt_code);
        target.llContent = (LinearLayout) finder.findById(source, R.id.ll_content);
        target.txtFsell = (TextView) finder.findById(source, R.id.txt_fsell);
        target.txtVbuy = (TextView) finder.findById(source, R.id.txt_vbuy);
        target.txtNo = (TextView) finder.findById(source, R.id.txt_no);
        target.txtLast = (TextView) finder.findById(source, R.id.txt_last);
        target.txtLow = (TextView) finder.findById(source, R.id.txt_low);
        target.txtOpen = (TextView) finder.findById(source, R.id.txt_open);
        target.txtVnet = (TextView) finder.findById(source, R.id.txt_vnet);
        target.txtFreq = (TextView) finder.findById(source, R.id.txt_freq);
        target.txtVsell = (TextView) finder.findById(source, R.id.txt_vsell);
        target.txtHigh = (TextView) finder.findById(source, R.id.txt_high);
        target.txtFbuy = (TextView) finder.findById(source, R.id.txt_fbuy);
    }

}
