/*
 * Updates the main activity's index header from one quote reply: previous, last, change, percent
 * change, trend icon, volume, value, open, high and low. The previous price is resolved first,
 * since each color and change figure compares against it, and a nonzero one is saved in
 * indexPrevPrice for replies without one. Each field is wrapped in its own try block, so a missing
 * key, bad number or absent activity loses only that field.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class GapUpDownQuoteTask implements Runnable {
    final FragmentGapGoingUpDown fragment;
    private final String dat;

    GapUpDownQuoteTask(FragmentGapGoingUpDown fragment, String dat) {
        this.fragment = fragment;
        this.dat = dat;
    }

    @Override
    public void run() {
        double prev = 0.0d;
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _p=");
            prev = Double.parseDouble(temp);
            // A zero leaves the stored price untouched, though the header still shows the 0 from
            // this reply.
            if (prev != 0) this.fragment.indexPrevPrice = prev;
            ((ActMain) this.fragment.getActivity()).setPrevious(this.fragment.decimalFormat.format(prev), this.fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // fall back to the stored price when the packet has none
        if (prev == 0.0d) {
            prev = this.fragment.indexPrevPrice;
        }
        try {
            String temp = PacketUtils.extractQuoted(this.dat, " _l=");
            double last = Double.parseDouble(temp);
            // A zero last price is read as no movement, giving diff 0 and the unchanged icon.
            if (last == 0.0d) {
                last = prev;
            }
            // Example: prev 500 and last 525 give diff 25 and 100 * 25 / 500 = 5 for the percent
            // field, shown with a % suffix and the up icon.
            double diff = last - prev;
            int color = MarketData.getInstance().getPriceColor(this.fragment.getResources(), last, prev);
            ((ActMain) this.fragment.getActivity()).setLast(this.fragment.decimalFormat.format(last), color);
            ((ActMain) this.fragment.getActivity()).setChange(this.fragment.decimalFormat.format(diff), color);
            ((ActMain) this.fragment.getActivity()).setChangePercent(this.fragment.decimalFormat.format((100.0d * diff) / prev) + "%", color);
            if (last > prev) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < prev) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e2) {
        }
        try {
            String turnover = PacketUtils.extractQuoted(this.dat, " _to=");
            // Part 0 is the volume, formatted with intFormat, and part 2 the value, divided by 1e9
            // and suffixed " B", so 3000000000 becomes 3 before formatting. A turnover with fewer
            // than three parts still sets the volume before the exception.
            String[] parts = turnover.split("\\|");
            ((ActMain) this.fragment.getActivity()).setVolume(this.fragment.intFormat.format(Double.parseDouble(parts[0])), this.fragment.getResources().getColor(R.color.blue));
            ((ActMain) this.fragment.getActivity()).setValue(this.fragment.decimalFormat.format(Double.parseDouble(parts[2]) / 1.0E9d) + " B", this.fragment.getResources().getColor(R.color.blue));
        } catch (Exception e3) {
        }
        try {
            // Open, high and low are colored against the resolved prev, not against last.
            double open = Double.parseDouble(PacketUtils.extractQuoted(this.dat, " _o="));
            ((ActMain) this.fragment.getActivity()).setOpen(this.fragment.decimalFormat.format(open), MarketData.getInstance().getPriceColor(this.fragment.getResources(), open, prev));
        } catch (Exception e4) {
        }
        try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(this.dat, " _hi="));
            ((ActMain) this.fragment.getActivity()).setHigh(this.fragment.decimalFormat.format(high), MarketData.getInstance().getPriceColor(this.fragment.getResources(), high, prev));
        } catch (Exception e5) {
        }
        try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(this.dat, " _lo="));
            ((ActMain) this.fragment.getActivity()).setLow(this.fragment.decimalFormat.format(low), MarketData.getInstance().getPriceColor(this.fragment.getResources(), low, prev));
        } catch (Exception e6) {
        }
    }
}
