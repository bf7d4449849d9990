/*
 * Copies one index quote packet into ActMain's header: previous, last, change, percent change,
 * trend icon, volume, value, open, high and low. Each field group is parsed in its own try block,
 * so a missing or malformed key leaves only that group unchanged. Every price colour and the trend
 * compare against p, the previous price that is resolved first.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class QuoteDataTask implements Runnable {

    final FragmentStockSummary fragment;

    private final String data;

    QuoteDataTask(FragmentStockSummary fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // reference price; falls back to the last known one
        double p = 0.0;
        try {
            p = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
            // Only a non-zero price is remembered, so a later packet whose _p is 0 reuses the last
            // real one.
            if (p != 0.0) fragment.indexPrevPrice = p;
            ((ActMain) fragment.getActivity()).setPrevious(
                    fragment.decimalFormat.format(p),
                    fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // Also reached when _p is absent or unparsable; if nothing has been remembered yet, p
        // stays 0.0.
        if (p == 0.0)
            p = fragment.indexPrevPrice;
        try {
            double l = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
            // A zero last price counts as unchanged, which gives zero change and the unchanged
            // icon.
            if (l == 0.0)
                l = p;
            // Example: p = 6000 and l = 6060 give d = 60 and a percent of 60 * 100 / 6000, shown
            // as 1.00%.
            double d = l - p;
            int color = MarketData.getInstance().getPriceColor(
                    fragment.getResources(), l, p);
            ((ActMain)fragment.getActivity())
                    .setLast(fragment.decimalFormat.format(l), color);
            ((ActMain)fragment.getActivity())
                    .setChange(fragment.decimalFormat.format(d), color);
            ((ActMain)fragment.getActivity())
                    .setChangePercent(fragment.decimalFormat.format(d * 100.0 / p)
                            + "%", color);
            // The icon follows the sign of d: up when l is above p, down when below, unchanged
            // when equal.
            if (l > p)
                ((ActMain)fragment.getActivity())
                        .setTrendIcon(R.drawable.ic_up);
            else if (l < p)
                ((ActMain)fragment.getActivity())
                        .setTrendIcon(R.drawable.ic_down);
            else
                ((ActMain)fragment.getActivity())
                        .setTrendIcon(R.drawable.ic_unchg);
        } catch (Exception e) {
        }
        try {
            // Token 0 is shown as an integer volume and token 2, divided by 1,000,000,000, as the
            // value with a ' B' suffix, so 2500000000 shows as 2.50 B. With fewer than three
            // tokens, the volume is still set before the index error is caught.
            String[] tokens = PacketUtils.extractQuoted(data, " _to=").split(
                    "\\|");
            ((ActMain)fragment.getActivity())
                    .setVolume(fragment.integerFormat.format(Double
                            .parseDouble(tokens[0])), fragment.getResources()
                            .getColor(R.color.blue));
            ((ActMain)fragment.getActivity())
                    .setValue(fragment.decimalFormat.format(Double
                            .parseDouble(tokens[2]) / 1000000000)
                            + " B", fragment.getResources().getColor(
                            R.color.blue));
        } catch (Exception e) {
        }
        try {
            // Open, high and low are each coloured by comparing them with p, the same comparison
            // used for the last price.
            double o = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
            ((ActMain)fragment.getActivity())
                    .setOpen(fragment.decimalFormat.format(o), MarketData
                            .getInstance().getPriceColor(
                                    fragment.getResources(), o, p));
        } catch (Exception e) {
        }
        try {
            double h = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
            ((ActMain)fragment.getActivity())
                    .setHigh(fragment.decimalFormat.format(h), MarketData
                            .getInstance().getPriceColor(
                                    fragment.getResources(), h, p));
        } catch (Exception e) {
        }
        try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
            ((ActMain)fragment.getActivity())
                    .setLow(fragment.decimalFormat.format(low), MarketData
                            .getInstance().getPriceColor(
                                    fragment.getResources(), low, p));
        } catch (Exception e) {
        }
    }
}
