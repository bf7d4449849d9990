/*
 * Parses one index quote packet and writes its previous close, last price, change, percent change,
 * trend icon, volume, value, open, high and low into the hosting ActMain. Each field is read by
 * key with PacketUtils.extractQuoted and parsed in its own try block, so a missing or malformed
 * field skips only its own display. The previous close settled first is the baseline for every
 * later change and color, and a nonzero one is kept in ranking.indexPrevPrice for packets that
 * lack it.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class QuoteSummaryUpdater implements Runnable {

    final FragmentStockRanking ranking;
    private final String payload;

    QuoteSummaryUpdater(FragmentStockRanking ranking, String payload) {
        this.ranking = ranking;
        this.payload = payload;
    }

    @Override
    public void run() {
        double previous = 0;

        try {
            // A missing or unparsable _p leaves previous at 0, and the stored value from an
            // earlier payload is used instead.
            previous = Double.parseDouble(PacketUtils.extractQuoted(payload, " _p="));
            // A parsed zero is still shown as the previous price but does not replace the stored
            // value.
            if (previous != 0) ranking.indexPrevPrice = previous;
            ((ActMain) ranking.getActivity()).setPrevious(ranking.decimalFormat.format(previous), ranking.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }

        if (previous == 0) {
            previous = ranking.indexPrevPrice;
        }
        try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(payload, " _l="));
            // A zero last price falls back to the previous close, which makes the change 0 and
            // picks the unchanged icon.
            if (last == 0.0) {
                last = previous;
            }
            // Example: previous 7000 and last 7070 give a change of 70 and 70 * 100 / 7000 = 1
            // percent, all shown in the color getPriceColor picks for last against previous.
            double change = last - previous;
            int color = MarketData.getInstance().getPriceColor(ranking.getResources(), last, previous);

            ((ActMain) ranking.getActivity()).setLast(ranking.decimalFormat.format(last), color);
            ((ActMain) ranking.getActivity()).setChange(ranking.decimalFormat.format(change), color);
            ((ActMain) ranking.getActivity()).setChangePercent(ranking.decimalFormat.format(change * 100.0D / previous) + "%", color);

            if (last > previous) {
                ((ActMain) ranking.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (last < previous) {
                ((ActMain) ranking.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) ranking.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }

        } catch (Exception e) {
        }
        try {
            // _to holds '|'-separated pieces: piece 0 is volume and piece 2 is value, which is
            // divided by 1e9, so 12500000000 is formatted from 12.5 with a B suffix. With fewer
            // than three pieces the volume still shows and only the value is skipped.
            String[] data = PacketUtils.extractQuoted(payload, " _to=").split("\\|");
            double volume = Double.parseDouble(data[0]);
            ((ActMain) ranking.getActivity()).setVolume(ranking.integerFormat.format(volume), ranking.getResources().getColor(R.color.blue));
            double value = Double.parseDouble(data[2]);
            ((ActMain) ranking.getActivity()).setValue(ranking.decimalFormat.format(value / 1000000000) + " B", ranking.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }
        try {
            // Open, high and low are each colored against the same previous close as the last
            // price.
            double open = Double.parseDouble(PacketUtils.extractQuoted(payload, " _o="));
            ((ActMain) ranking.getActivity()).setOpen(ranking.decimalFormat.format(open), MarketData.getInstance().getPriceColor(ranking.getResources(), open, previous));
        } catch (Exception e) {
        }
        try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(payload, " _hi="));
            ((ActMain) ranking.getActivity()).setHigh(ranking.decimalFormat.format(high), MarketData.getInstance().getPriceColor(ranking.getResources(), high, previous));
        } catch (Exception e) {
        }
        try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(payload, " _lo="));
            ((ActMain) ranking.getActivity()).setLow(ranking.decimalFormat.format(low), MarketData.getInstance().getPriceColor(ranking.getResources(), low, previous));
        } catch (Exception e) {
        }
    }
}
