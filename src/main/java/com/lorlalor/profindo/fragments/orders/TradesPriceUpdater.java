/*
 * Updates the main activity's header price panel from one live price packet, in this order:
 * previous price, last price with change, percent and trend icon, volume and value, then open,
 * high and low. Every field sits in its own try block, so one bad field affects only its own
 * labels. The previous price pp serves as the reference for change and for all colour comparisons.
 */
package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

/**
 * Parses a live price packet and updates the header price panel of {@code ActMain}.
 */
class TradesPriceUpdater implements Runnable {
    final FragmentTrades fragment;

    private final String data;

    TradesPriceUpdater(FragmentTrades fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        // When " _p=" is missing or unparseable, pp remains 0 and setPrevious is not reached. A
        // nonzero pp is stored in fragment.indexPrevPrice for later packets.
        double pp = 0;
        try {
            pp = Double.parseDouble(PacketUtils.extractQuoted(data, " _p="));
            if (pp != 0) fragment.indexPrevPrice = pp;
            ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(pp), fragment.getResources().getColor(R.color.yellow));
        } catch (Exception exp) {
        }
        // Reuses the stored previous price so that later blocks still have a reference when this
        // packet lacks one.
        if (pp == 0) {
            pp = fragment.indexPrevPrice;
        }
        try {
            double lp = Double.parseDouble(PacketUtils.extractQuoted(data, " _l="));
            // A last price of 0 becomes pp, so the change is 0 and the unchanged icon shows.
            if (lp == 0) {
                lp = pp;
            }
            // Example: pp 4000 and lp 3960 give a change of -40, a percent of -40 × 100 / 4000 =
            // -1, and the down icon.
            double ch = (lp - pp);
            int color = MarketData.getInstance().getPriceColor(fragment.getResources(), lp, pp);

            ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(lp), color);
            ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(ch), color);
            ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format(ch * 100 / pp) + "%", color);
            if (lp > pp) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (lp < pp) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception exp) {
        }
        try {
            // The " _to=" field splits on pipes. Element 0 is formatted as volume, and element 2
            // is divided by 1,000,000,000 and suffixed " B", so 3000000000 shows as 3 before
            // formatting.
            String[] liquids = PacketUtils.extractQuoted(data, " _to=").split("\\|");

            ((ActMain) fragment.getActivity()).setVolume(fragment.integerFormat.format(Double.parseDouble(liquids[0])), fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue(fragment.decimalFormat.format(Double.parseDouble(liquids[2]) / 1000000000) + " B", fragment.getResources().getColor(R.color.blue));
        } catch (Exception exp) {
        }
        try {
            // Open, high and low are each coloured by comparing them with pp, the same reference
            // the last price uses.
            double op = Double.parseDouble(PacketUtils.extractQuoted(data, " _o="));

            ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(op), MarketData.getInstance().getPriceColor(fragment.getResources(), op, pp));
        } catch (Exception exp) {
        }
        try {
            double hi = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi="));

            ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(hi), MarketData.getInstance().getPriceColor(fragment.getResources(), hi, pp));
        } catch (Exception exp) {
        }
        try {
            double lo = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo="));

            ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lo), MarketData.getInstance().getPriceColor(fragment.getResources(), lo, pp));
        } catch (Exception exp) {
        }
    }
}
