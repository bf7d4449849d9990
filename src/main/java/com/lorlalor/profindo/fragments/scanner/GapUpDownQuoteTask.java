package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Fills the quote header. Each field is isolated in its own try block so one bad field does not
 * blank the others.
 */
class GapUpDownQuoteTask implements Runnable {
    final FragmentGapGoingUpDown fragment;
    private final String dat;

    GapUpDownQuoteTask(FragmentGapGoingUpDown fbr, String arg) {
        this.fragment = fbr;
        this.dat = arg;
    }

    @Override
    public void run() {
        double last = 0.0d;
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _p=");
            last = Double.parseDouble(temp);
            // Remembers the previous price for packets that omit "_p" or send zero.
            if (last != 0) this.fragment.lastValue = last;
            ((ActMain) this.fragment.getActivity()).setPrevious(this.fragment.decimalFormat.format(last), this.fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // fall back to the stored price when the packet has none
        if (last == 0.0d) {
            last = this.fragment.lastValue;
        }
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _l=");
            double price = Double.parseDouble(temp);
            // A zero last price is shown as unchanged rather than as a full drop.
            if (price == 0.0d) {
                price = last;
            }
            // For example, previous 500 and last 500 give 0 and 0% with the unchanged icon.
            double diff = price - last;
            int color = MarketData.getInstance().getPriceColor(this.fragment.getResources(), price, last);
            ((ActMain) this.fragment.getActivity()).setLast(this.fragment.decimalFormat.format(price), color);
            ((ActMain) this.fragment.getActivity()).setChange(this.fragment.decimalFormat.format(diff), color);
            ((ActMain) this.fragment.getActivity()).setChangePercent(new StringBuilder(String.valueOf(this.fragment.decimalFormat.format((100.0d * diff) / last))).append("%").toString(), color);
            if (price > last) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (price < last) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e2) {
        }
        try {
            String pow1 = PacketUtils.extractQuoted(this.dat, " _to=");
            // Part 0 of "_to" is volume, formatted with intFormat, and part 2 is value. Part 1 is
            // unused.
            String[] part1 = pow1.split("\\|");
            ((ActMain) this.fragment.getActivity()).setVolume(this.fragment.intFormat.format(Double.parseDouble(part1[0])), this.fragment.getResources().getColor(R.color.blue));
            ((ActMain) this.fragment.getActivity()).setValue(new StringBuilder(String.valueOf(this.fragment.decimalFormat.format(Double.parseDouble(part1[2]) / 1.0E9d))).append(" B").toString(), this.fragment.getResources().getColor(R.color.blue));
        } catch (Exception e3) {
        }
        try {
            String pow2 = PacketUtils.extractQuoted(this.dat, " _o=");
            // Open, high and low are coloured against the previous price.
            double order = Double.parseDouble(pow2);
            ((ActMain) this.fragment.getActivity()).setOpen(this.fragment.decimalFormat.format(order), MarketData.getInstance().getPriceColor(this.fragment.getResources(), order, last));
        } catch (Exception e4) {
        }
        try {
            String pow3 = PacketUtils.extractQuoted(this.dat, " _hi=");
            double high = Double.parseDouble(pow3);
            ((ActMain) this.fragment.getActivity()).setHigh(this.fragment.decimalFormat.format(high), MarketData.getInstance().getPriceColor(this.fragment.getResources(), high, last));
        } catch (Exception e5) {
        }
        try {
            String pow4 = PacketUtils.extractQuoted(this.dat, " _lo=");
            double low = Double.parseDouble(pow4);
            ((ActMain) this.fragment.getActivity()).setLow(this.fragment.decimalFormat.format(low), MarketData.getInstance().getPriceColor(this.fragment.getResources(), low, last));
        } catch (Exception e6) {
        }
    }
}
