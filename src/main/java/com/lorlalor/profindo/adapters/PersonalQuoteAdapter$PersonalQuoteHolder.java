/*
 * Holds every view of one stock ranking row: llContent, the layout that getView shows or hides as
 * a whole, plus eighteen text views for the row number, the code and each quote column. The
 * constructor fills all of them from the row through ButterKnife, so PersonalQuoteAdapter can keep
 * one holder in each row's tag and rebind recycled rows without new lookups.
 */
package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;

class PersonalQuoteAdapter$PersonalQuoteHolder
{
    @InjectView(R.id.ll_content)
    LinearLayout llContent;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_no)
    TextView txtNo;
    @InjectView(R.id.txt_chgpercent)
    TextView txtChgPercent;
    @InjectView(R.id.txt_last)
    TextView txtLast;
    @InjectView(R.id.txt_prev)
    TextView txtPrev;
    @InjectView(R.id.txt_open)
    TextView txtOpen;
    @InjectView(R.id.txt_high)
    TextView txtHigh;
    @InjectView(R.id.txt_low)
    TextView txtLow;
    @InjectView(R.id.txt_fbuy)
    TextView txtFbuy;
    @InjectView(R.id.txt_fsell)
    TextView txtFsell;
    @InjectView(R.id.txt_vbuy)
    TextView txtVbuy;
    @InjectView(R.id.txt_vsell)
    TextView txtVsell;
    @InjectView(R.id.txt_vol)
    TextView txtVolume;
    @InjectView(R.id.txt_val)
    TextView txtValue;
    @InjectView(R.id.txt_freq)
    TextView txtFreq;
    @InjectView(R.id.txt_fnet)
    TextView txtFnet;
    @InjectView(R.id.txt_vnet)
    TextView txtVnet;

    /**
     * root must carry every id listed above; a holder is built only once per newly inflated row.
     */
    public PersonalQuoteAdapter$PersonalQuoteHolder(View root)
    {
        butterknife.ButterKnife.inject(this, root);
    }
}
