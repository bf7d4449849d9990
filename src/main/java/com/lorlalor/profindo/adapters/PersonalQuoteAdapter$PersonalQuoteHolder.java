package com.lorlalor.profindo.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

/**
 * Caches the ranking row's views; llContent wraps the row's content and is hidden for unselected
 * quotes.
 */
class PersonalQuoteAdapter$PersonalQuoteHolder
{
    @InjectView LinearLayout llContent;
    @InjectView TextView txtCode;
    @InjectView TextView txtChg;
    @InjectView TextView txtNo;
    @InjectView TextView txtChgPercent;
    @InjectView TextView txtLast;
    @InjectView TextView txtPrev;
    @InjectView TextView txtOpen;
    @InjectView TextView txtHigh;
    @InjectView TextView txtLow;
    @InjectView TextView txtFbuy;
    @InjectView TextView txtFsell;
    @InjectView TextView txtVbuy;
    @InjectView TextView txtVsell;
    @InjectView TextView txtVolume;
    @InjectView TextView txtValue;
    @InjectView TextView txtFreq;
    @InjectView TextView txtFnet;
    @InjectView TextView txtVnet;

    /**
     * Fields are filled here at construction, so root must be the inflated ranking row.
     */
    public PersonalQuoteAdapter$PersonalQuoteHolder(View root)
    {
        butterknife.a.a(this, root);
    }
}
