/*
 * Parses one index price message for the historical price screen and sets the hosting ActMain's
 * previous, last, change, percent change, volume, value, open, high and low. Colours come from
 * MarketData.getPriceColor against the previous price, and decimalFormat and integerFormat handle
 * the formatting. Each field is inside its own try block, so an exception on one field leaves the
 * others untouched. The fragment's indexPrevPrice keeps the last non-zero previous price across
 * messages.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class HistoricalPriceUpdater implements Runnable {
    private final String data;
    final FragmentHistoricalPrice fragment;

    HistoricalPriceUpdater(FragmentHistoricalPrice fragmentHistoricalPrice, String data) {
        this.fragment = fragmentHistoricalPrice;
        this.data = data;
    }

    @Override
    public void run() {
        // Left at 0 when " _p=" cannot be parsed, which makes the fallback below take effect.
        double previous = 0d;
        try {
            // A parsed non-zero previous price is stored in indexPrevPrice so later messages without
            // a usable " _p=" can reuse it.
            previous = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _p="));
            if (previous != 0.0d) this.fragment.indexPrevPrice = previous;
            ((ActMain) this.fragment.getActivity()).setPrevious(this.fragment.decimalFormat.format(previous), this.fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // A zero or missing previous price falls back to indexPrevPrice. If that is still 0, the
        // percent change divides by zero.
        if (previous == 0.0d) {
            previous = this.fragment.indexPrevPrice;
        }
        try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _l="));
            // A zero last price is replaced by previous, so the change shows 0 and the unchanged
            // icon is used.
            if (last == 0.0d) {
                last = previous;
            }
            // For example, previous 50 and last 52 give a change of 2 and a percent change of 100
            // * 2 / 50 = 4, formatted with decimalFormat and followed by "%".
            double change = last - previous;
            int color = MarketData.getInstance().getPriceColor(this.fragment.getResources(), last, previous);
            ((ActMain) this.fragment.getActivity()).setLast(this.fragment.decimalFormat.format(last), color);
            ((ActMain) this.fragment.getActivity()).setChange(this.fragment.decimalFormat.format(change), color);
            ((ActMain) this.fragment.getActivity()).setChangePercent(this.fragment.decimalFormat.format((100.0d * change) / previous) + "%", color);
            // The trend icon uses the same last-versus-previous comparison that chose the colour.
            if (last > previous) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < previous) {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e) {
        }
        try {
            // The " _to=" string is split on '|': piece 0 is the volume, shown through
            // integerFormat, and piece 2 is divided by 1,000,000,000 and given a " B" suffix, so
            // 1200000000 becomes 1.2. A missing piece 2 skips only the value.
            String[] parts = PacketUtils.extractQuoted(this.data, " _to=").split("\\|");
            ((ActMain) this.fragment.getActivity()).setVolume(this.fragment.integerFormat.format(Double.parseDouble(parts[0])), this.fragment.getResources().getColor(R.color.blue));
            ((ActMain) this.fragment.getActivity()).setValue(this.fragment.decimalFormat.format(Double.parseDouble(parts[2]) / 1000000000.0d) + " B", this.fragment.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }
        try {
            // Open, high and low are coloured against the same previous price as last.
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _o="));
            ((ActMain) this.fragment.getActivity()).setOpen(this.fragment.decimalFormat.format(price), MarketData.getInstance().getPriceColor(this.fragment.getResources(), price, previous));
        } catch (Exception e) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _hi="));
            ((ActMain) this.fragment.getActivity()).setHigh(this.fragment.decimalFormat.format(price), MarketData.getInstance().getPriceColor(this.fragment.getResources(), price, previous));
        } catch (Exception e) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _lo="));
            ((ActMain) this.fragment.getActivity()).setLow(this.fragment.decimalFormat.format(price), MarketData.getInstance().getPriceColor(this.fragment.getResources(), price, previous));
        } catch (Exception e) {
        }
    }
}
