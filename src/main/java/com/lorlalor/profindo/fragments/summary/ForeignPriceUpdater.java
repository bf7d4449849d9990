/*
 * Parses one index price message for the foreign activity screen and sets the hosting ActMain's
 * previous, last, change, percent, volume, value, open, high and low, colouring them with
 * MarketData.getPriceColor against the previous price. Every field is read in its own try block,
 * so one missing or malformed field hides only its own update. indexPrevPrice on the fragment
 * carries the last good previous price from one message to the next.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class ForeignPriceUpdater implements Runnable {
    private final String data;
    final FragmentForeignActivity activity;

    ForeignPriceUpdater(FragmentForeignActivity fragmentForeignActivity, String data) {
        this.activity = fragmentForeignActivity;
        this.data = data;
    }

    @Override
    public void run() {
        // Initialised to 0 so that a parse failure on " _p=" triggers the fallback below.
        double previous = 0d;
        try {
            // A parsed non-zero previous price is stored in indexPrevPrice so later messages without
            // a usable " _p=" can reuse it.
            previous = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _p="));
            if (previous != 0.0d) this.activity.indexPrevPrice = previous;
            ((ActMain) this.activity.getActivity()).setPrevious(this.activity.priceFormat.format(previous), this.activity.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // A zero or unparsable previous price falls back to the stored one. If that is still 0,
        // the percent change divides by zero.
        if (previous == 0.0d) {
            previous = this.activity.indexPrevPrice;
        }
        try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _l="));
            // A zero last price is taken as equal to previous, giving a change of 0 and the
            // unchanged icon.
            if (last == 0.0d) {
                last = previous;
            }
            // For example, previous 200 and last 190 give a change of -10 and a percent change of
            // 100 * -10 / 200 = -5, shown with priceFormat plus "%".
            double change = last - previous;
            int color = MarketData.getInstance().getPriceColor(this.activity.getResources(), last, previous);
            ((ActMain) this.activity.getActivity()).setLast(this.activity.priceFormat.format(last), color);
            ((ActMain) this.activity.getActivity()).setChange(this.activity.priceFormat.format(change), color);
            ((ActMain) this.activity.getActivity()).setChangePercent(this.activity.priceFormat.format((100.0d * change) / previous) + "%", color);
            if (last > previous) {
                ((ActMain) this.activity.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < previous) {
                ((ActMain) this.activity.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.activity.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e) {
        }
        try {
            // Pieces of " _to=" are split on '|': piece 0 becomes the volume through intFormat,
            // and piece 2 is divided by 1,000,000,000 and shown with " B". For example, 750000000
            // becomes 0.75. If piece 2 is absent, only the volume is set.
            String[] parts = PacketUtils.extractQuoted(this.data, " _to=").split("\\|");
            ((ActMain) this.activity.getActivity()).setVolume(this.activity.intFormat.format(Double.parseDouble(parts[0])), this.activity.getResources().getColor(R.color.blue));
            ((ActMain) this.activity.getActivity()).setValue(this.activity.priceFormat.format(Double.parseDouble(parts[2]) / 1000000000.0d) + " B", this.activity.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }
        try {
            // Open, high and low share the previous price chosen above as their colour reference.
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _o="));
            ((ActMain) this.activity.getActivity()).setOpen(this.activity.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.activity.getResources(), price, previous));
        } catch (Exception e) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _hi="));
            ((ActMain) this.activity.getActivity()).setHigh(this.activity.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.activity.getResources(), price, previous));
        } catch (Exception e) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _lo="));
            ((ActMain) this.activity.getActivity()).setLow(this.activity.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.activity.getResources(), price, previous));
        } catch (Exception e) {
        }
    }
}
