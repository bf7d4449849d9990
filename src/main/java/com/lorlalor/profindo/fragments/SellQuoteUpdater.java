/*
 * Runnable that fills the main activity's quote header from one message: previous, last, change,
 * percent, trend icon, volume, value, open, high and low. Every field group has its own try block,
 * so a missing or malformed field leaves only that group untouched. The previous price is cached
 * in indexPrevPrice and is the base for the change and the trend icon.
 */
package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class SellQuoteUpdater implements Runnable {
    final FragmentSell fragment;
    private final String data;

    SellQuoteUpdater(FragmentSell fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        double prev = 0, last = 0;
        try {
            // The price is only shown, and only cached, when it parses; a missing field leaves the
            // header's previous value as it was.
            prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
            fragment.indexPrevPrice = prev;
            ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(prev),
                    fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }

        // A previous price that is missing, unparsable or 0 falls back to the cached one, so a
        // message carrying only a last price still gets a change.
        if (prev == 0) prev = fragment.indexPrevPrice;

        try {
            last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
            // A last price of 0 is treated as unchanged: it takes the previous price, so the
            // change is 0 and the unchanged icon is set.
            if (last == 0) last = prev;

            // Example: last 95 and prev 100 give a change of -5 and -5%. If prev is 0, the percent
            // divides by zero.
            double ch = last - prev;
            int color = MarketData.getInstance().getPriceColor(fragment.getResources(), last, prev);
            ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(last), color);
            ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(ch), color);
            ((ActMain) fragment.getActivity()).setChangePercent((fragment.decimalFormat.format(ch * 100 / prev) + "%"), color);
            // The icon uses the same last-against-prev comparison as the colour, so up, down and
            // unchanged stay in step.
            if (last > prev)
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            else if (last < prev)
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            else
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
        } catch (Exception e) {
        }

        try {
            String to = PacketUtils.extractQuoted(data, " _to=");
            // The field is "|"-separated. Token 0 is the shown volume, and token 2 is divided by
            // 1000000000, so 7500000000 becomes 7.5 before formatting and the " B" suffix.
            String[] tokens = to.split("\\|");
            ((ActMain) fragment.getActivity()).setVolume(fragment.wholeFormat.format(Double.parseDouble(tokens[0])),
                    fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue((fragment.decimalFormat.format(Double.parseDouble(tokens[2]) / 1000000000) + " B"),
                    fragment.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }

        try {
            // Open, high and low are each coloured against prev.
            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
            ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open),
                    MarketData.getInstance().getPriceColor(fragment.getResources(), open, prev));
        } catch (Exception e) {
        }

        try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
            ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(high),
                    MarketData.getInstance().getPriceColor(fragment.getResources(), high, prev));
        } catch (Exception e) {
        }

        try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
            ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(low),
                    MarketData.getInstance().getPriceColor(fragment.getResources(), low, prev));
        } catch (Exception e) {
        }
    }
}
