package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Fills the quote header. Each field has its own try block, so a bad or missing field affects only
 * its own display.
 */
class DisparityQuoteTask implements Runnable {
    final FragmentDisparity fragment;
    private final String dat;

    DisparityQuoteTask(FragmentDisparity fbr, String arg) {
        this.fragment = fbr;
        this.dat = arg;
    }

    @Override
    public void run() {
        double last = 0.0d;
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _p=");
            last = Double.parseDouble(temp);
            // The stored previous price is the fallback for packets without a usable "_p".
            if (last != 0) this.fragment.lastPrice = last;
            ((ActMain) this.fragment.getActivity()).setPrevious(this.fragment.decimalFormat.format(last), this.fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // fall back to the stored price when the packet has none
        if (last == 0.0d) {
            last = this.fragment.lastPrice;
        }
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _l=");
            double price = Double.parseDouble(temp);
            // A zero last price is treated as no trade yet and shown as unchanged.
            if (price == 0.0d) {
                price = last;
            }
            // For example, previous 200 and last 190 give -10 and -5% with the down icon.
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
            // Part 0 of "_to" is volume and part 2 is value, while part 1 is ignored.
            String[] part1 = pow1.split("\\|");
            ((ActMain) this.fragment.getActivity()).setVolume(this.fragment.wholeNumberFormat.format(Double.parseDouble(part1[0])), this.fragment.getResources().getColor(R.color.blue));
            ((ActMain) this.fragment.getActivity()).setValue(new StringBuilder(String.valueOf(this.fragment.decimalFormat.format(Double.parseDouble(part1[2]) / 1.0E9d))).append(" B").toString(), this.fragment.getResources().getColor(R.color.blue));
        } catch (Exception e3) {
        }
        try {
            String pow2 = PacketUtils.extractQuoted(this.dat, " _o=");
            // Open, high and low colours compare against the previous price.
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
