/*
 * Parses one index price message and pushes previous, last, change, percent change, volume, value,
 * open, high and low into the hosting ActMain, colouring them through MarketData.getPriceColor
 * against the previous price. Each field has its own try block, so an exception while reading or
 * parsing one field skips only that field's display. The previous price is shared across messages
 * through the fragment's indexPrevPrice.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class BrokerRankingPriceUpdater implements Runnable {
    private final String data;
    final FragmentBrokerRanking ranking;

    BrokerRankingPriceUpdater(FragmentBrokerRanking ranking, String data) { 
        this.ranking = ranking;
        this.data = data;
    }

    @Override
    public void run() {
        // Starts at 0 so that a failure to read " _p=" drops through to the stored indexPrevPrice
        // below.
        double previous = 0d;
        try {
            // A parsed non-zero previous price is stored in indexPrevPrice so later messages without
            // a usable " _p=" can reuse it.
            previous = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _p="));
            if (previous != 0.0d) this.ranking.indexPrevPrice = previous;
            ((ActMain) this.ranking.getActivity()).setPrevious(this.ranking.priceFormat.format(previous), this.ranking.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // A zero or unparsable previous price falls back to the stored one. Every later comparison
        // and colour uses the value chosen here.
        if (previous == 0.0d) {
            previous = this.ranking.indexPrevPrice;
        }
        try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _l="));
            // A last price of 0 is replaced by previous, so the change is 0 and the unchanged
            // trend icon is chosen.
            if (last == 0.0d) {
                last = previous;
            }
            // For example, previous 100 and last 105 give a change of 5 and a percent change of
            // 100 * 5 / 100 = 5, formatted with priceFormat and followed by "%".
            double change = last - previous;
            int color = MarketData.getInstance().getPriceColor(this.ranking.getResources(), last, previous);
            ((ActMain) this.ranking.getActivity()).setLast(this.ranking.priceFormat.format(last), color);
            ((ActMain) this.ranking.getActivity()).setChange(this.ranking.priceFormat.format(change), color);
            ((ActMain) this.ranking.getActivity()).setChangePercent(new StringBuilder(String.valueOf(this.ranking.priceFormat.format((100.0d * change) / previous))).append("%").toString(), color);
            // The icon follows the same comparison that getPriceColor receives, last against
            // previous.
            if (last > previous) {
                ((ActMain) this.ranking.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < previous) {
                ((ActMain) this.ranking.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.ranking.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e2) {
        }
        try {
            // The " _to=" value is split on '|'. Piece 0 is shown as volume, and piece 2, divided
            // by 1,000,000,000, is shown as value with a " B" suffix; for example, 2500000000
            // becomes 2.5 before formatting. With fewer than three pieces the volume is still set,
            // but the value is skipped.
            String[] parts = PacketUtils.extractQuoted(this.data, " _to=").split("\\|");
            ((ActMain) this.ranking.getActivity()).setVolume(this.ranking.intFormat.format(Double.parseDouble(parts[0])), this.ranking.getResources().getColor(R.color.blue));
            ((ActMain) this.ranking.getActivity()).setValue(new StringBuilder(String.valueOf(this.ranking.priceFormat.format(Double.parseDouble(parts[2]) / 1000000000.0d))).append(" B").toString(), this.ranking.getResources().getColor(R.color.blue));
        } catch (Exception e3) {
        }
        try {
            // Open, high and low are each coloured against the same previous price as last, so all
            // of them read relative to one reference.
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _o="));
            ((ActMain) this.ranking.getActivity()).setOpen(this.ranking.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.ranking.getResources(), price, previous));
        } catch (Exception e4) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _hi="));
            ((ActMain) this.ranking.getActivity()).setHigh(this.ranking.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.ranking.getResources(), price, previous));
        } catch (Exception e5) {
        }
        try {
            double price = Double.parseDouble(PacketUtils.extractQuoted(this.data, " _lo="));
            ((ActMain) this.ranking.getActivity()).setLow(this.ranking.priceFormat.format(price), MarketData.getInstance().getPriceColor(this.ranking.getResources(), price, previous));
        } catch (Exception e6) {
        }
    }
}
