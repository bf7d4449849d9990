/*
 * Pushes one index quote packet into the header fields of the host activity. The previous price is
 * read first because change, percent change, trend icon and the open, high and low colours are all
 * measured against it. When the packet gives no previous price or gives zero, the value cached in
 * fragment.indexPrevPrice from an earlier packet is used. Each field has its own try block, so a
 * missing or malformed field skips only its own display. The host activity must be an ActMain,
 * since every setter goes through that cast.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class GoldenQuoteUpdater implements Runnable {
    private final String quoteData;
    final FragmentGoldenDeathCross fragment;

    GoldenQuoteUpdater(FragmentGoldenDeathCross fragment, String quoteData) {
        this.fragment = fragment;
        this.quoteData = quoteData;
    }

    @Override
    public void run() {
        double last, prev = 0, hi, lo, open;
        try {
            prev = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p="));
            // Only a non-zero previous price replaces the cache, so a later packet without one
            // still has a base.
            if (prev != 0) fragment.indexPrevPrice = prev;
            ((ActMain)fragment.getActivity()).setPrevious(fragment.decimalFormat.format(prev), fragment.getResources().getColor(R.color.yellow));
        } catch (Exception ex) {
        }
        // Also covers a failed parse, because prev keeps its initial 0.
        if (prev == 0)
            prev = fragment.indexPrevPrice;
        try {
            last = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l="));
            // A zero last price is treated as unchanged, which gives a change of 0 and the
            // unchanged icon.
            if (last == 0) last = prev;
            // Example: prev 7000 and last 7070 give diff 70 and percent 70 * 100 / 7000 = 1. Both
            // get the same colour, and the up icon is shown.
            double diff = last - prev;
            int color = MarketData.getInstance().getPriceColor(fragment.getResources(), last, prev);
            ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(last), color);
            ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(diff), color);
            ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format(diff * 100 / prev) + "%", color);
            if (last > prev)
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            else if (last < prev)
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            else
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
        } catch (Exception ex) {}
        try {
            // The " _to=" value is split on '|'. Element 0 is shown as the volume. Element 2 is
            // divided by 1,000,000,000 and shown with " B" appended, so 2500000000 becomes 2.5
            // before formatting.
            String[] vol = PacketUtils.extractQuoted(quoteData, " _to=").split("\\|");
            ((ActMain) fragment.getActivity()).setVolume(fragment.intFormat.format(Double.parseDouble(vol[0])), fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue(fragment.decimalFormat.format(Double.parseDouble(vol[2]) / 1000000000) + " B", fragment.getResources().getColor(R.color.blue));
        } catch (Exception ex) {}
        try {
            // Open, high and low are each coloured against the same previous price used for the
            // last price.
            open = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _o="));
            ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open), MarketData.getInstance().getPriceColor(fragment.getResources(), open, prev));
        } catch (Exception ex) {}
        try {
            hi = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi="));
            ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(hi), MarketData.getInstance().getPriceColor(fragment.getResources(), hi, prev));
        } catch (Exception ex) {}
        try {
            lo = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo="));
            ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lo), MarketData.getInstance().getPriceColor(fragment.getResources(), lo, prev));
        } catch (Exception ex) {}
    }
}
