/*
 * Updates the quote panel of FragmentCompleteBook from one packet: previous price, last price with
 * change, open, value and volume, high and low. Each field sits in its own try, so a missing or
 * bad field keeps that view's earlier text while the rest still update. _p is handled first
 * because fragment.prevPrice, stored here and read by the book updaters, is the base for every
 * colour and for the change.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class CompleteBookQuoteUpdater implements Runnable {

    final FragmentCompleteBook fragment;
    private final String data;

    CompleteBookQuoteUpdater(FragmentCompleteBook fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    public void run() {

        try {

            String __p = PacketUtils.extractQuoted(data, " _p=");
            fragment.prevPrice = Double.parseDouble(__p);
            fragment.txtPrev.setText(fragment.integerFormat.format(fragment.prevPrice));
            fragment.txtPrev.setTextColor(fragment.getResources().getColor(R.color.yellow));

        } catch (Exception e) {
        }

        try {

            String __l = PacketUtils.extractQuoted(data, " _l=");
            double last = Double.parseDouble(__l);

            // A last of 0 is shown as the previous price, which gives a change of 0.
            if (last == 0) {
                last = fragment.prevPrice;
            }

            int chgColor = MarketData.getInstance().getPriceColor(fragment.getResources(), last, fragment.prevPrice);
            fragment.txtLast.setText(fragment.integerFormat.format(last));
            fragment.txtLast.setTextColor(chgColor);

            double chg = last - fragment.prevPrice;
            // E.g. prev 1000 and last 1050 give a change of 50 and 5 (%). With prevPrice 0 the
            // double division yields Infinity or NaN rather than throwing an exception.
            double chgPercent = (chg * 100) / fragment.prevPrice;

            fragment.txtChg.setText(fragment.integerFormat.format(chg) + " (" + fragment.decimalFormat.format(chgPercent) + "%)");
            fragment.txtChg.setTextColor(chgColor);

        } catch (Exception e) {
        }

        try {

            String __op = PacketUtils.extractQuoted(data, " _op=");
            double val = Double.parseDouble(__op);

            fragment.txtOpen.setText(fragment.integerFormat.format(val));
            fragment.txtOpen.setTextColor(MarketData.getInstance().getPriceColor(fragment.getResources(), val, fragment.prevPrice));

        } catch (Exception e) {
        }

        try {

            String __i = PacketUtils.extractQuoted(data, " _i=");
            // _i is pipe-separated. Field 1 is parsed as a long and integer-divided by 100 for
            // txtValue (123456 becomes 1234), and field 2 is shown in billions in txtVolume (2.5e9
            // becomes 2.5 before formatting). A failure at field 1 leaves both views unchanged.
            String[] temp = __i.split("\\|");

            fragment.txtValue.setText(fragment.integerFormat.format(Long.parseLong(temp[1]) / 100));
            fragment.txtVolume.setText(fragment.decimalFormat.format(Double.parseDouble(temp[2]) / 1e9) + " B");

        } catch (Exception e) {
        }

        try {

            String __hi = PacketUtils.extractQuoted(data, " _hi=");
            double val = Double.parseDouble(__hi);

            fragment.txtHigh.setText(fragment.integerFormat.format(val));
            fragment.txtHigh.setTextColor(MarketData.getInstance().getPriceColor(fragment.getResources(), val, fragment.prevPrice));

        } catch (Exception e) {
        }

        try {

            String __lo = PacketUtils.extractQuoted(data, " _lo=");
            double val = Double.parseDouble(__lo);

            fragment.txtLow.setText(fragment.integerFormat.format(val));
            fragment.txtLow.setTextColor(MarketData.getInstance().getPriceColor(fragment.getResources(), val, fragment.prevPrice));

        } catch (Exception e) {
        }
    }
}
