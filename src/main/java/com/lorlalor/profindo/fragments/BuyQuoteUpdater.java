package com.lorlalor.profindo.fragments;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Fills the quote header from a packet, with each field parsed in its own try so that one bad
 * field leaves the others.
 */
class BuyQuoteUpdater implements Runnable {
final FragmentBuy fragment;
private final String data;

BuyQuoteUpdater(FragmentBuy fragment, String data) {
    this.fragment = fragment;
    this.data = data;
}

@Override
public void run() {
    double cur = 0, open = 0;

    try {
        // The price read from _p is stored on the fragment so a later packet without a usable _p
        // can fall back to it.
        cur = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
        fragment.prevPrice = cur;
        ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(cur), fragment.getResources().getColor(R.color.yellow));
    } catch (Exception e) {
    }

    // A value of 0 here means _p was missing or unparsable, and the value stored earlier is used
    // instead.
    if (cur == 0) cur = fragment.prevPrice;

    try {
        open = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
        // Without _l the change is shown as zero and the trend icon as unchanged.
        if (open == 0) open = cur;

        // Example: open 105 and cur 100 give a change of 5 and a percent of 5 * 100 / 100 = 5%. If
        // cur is 0, the percent divides by zero.
        double ch = open - cur;
        int color = MarketData.getInstance().getPriceColor(fragment.getResources(), open, cur);
        ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(open), color);
        ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(ch), color);
        ((ActMain) fragment.getActivity()).setChangePercent((fragment.decimalFormat.format(ch * 100 / cur) + "%"), color);
        if (open > cur)
            ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
        else if (open < cur)
            ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
        else
            ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
    } catch (Exception e) {
    }

    try {
        String to = PacketUtils.extractQuoted(data, " _to=");
        // The _to field is pipe separated; token 0 is the volume and token 2 is the value, shown
        // in billions.
        String[] tokens = to.split("\\|");
        ((ActMain) fragment.getActivity()).setVolume(fragment.wholeFormat.format(Double.parseDouble(tokens[0])), fragment.getResources().getColor(R.color.blue));
        ((ActMain) fragment.getActivity()).setValue((fragment.decimalFormat.format(Double.parseDouble(tokens[2]) / 1000000000) + " B"), fragment.getResources().getColor(R.color.blue));
    } catch (Exception e) {
    }

    try {
        // Open, high and low are each coloured against cur.
        double open2 = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));
        ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(open2), MarketData.getInstance().getPriceColor(fragment.getResources(), open2, cur));
    } catch (Exception e) {
    }

    try {
        double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));
        ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(high), MarketData.getInstance().getPriceColor(fragment.getResources(), high, cur));
    } catch (Exception e) {
    }

    try {
        double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));
        ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(low), MarketData.getInstance().getPriceColor(fragment.getResources(), low, cur));
    } catch (Exception e) {
    }
}
}
