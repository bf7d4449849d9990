/*
 * Runnable that parses one index quote packet and writes previous, last, change, percent change,
 * trend icon, volume, value, open, high and low into the ActMain header. Each field sits in its
 * own try block, so a missing or malformed key skips only that display. The previous price is
 * cached on the fragment in indexPrevPrice, and every later comparison in the run uses it. Colours
 * follow one rule throughout: green above the previous price, red below it and yellow when equal.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.PacketUtils;

class LiveTradeQuoteTask implements Runnable {
    final FragmentLiveTrade trade;
    private final String quoteData;

    LiveTradeQuoteTask(FragmentLiveTrade tradePanel, String data) {
        this.trade = tradePanel;
        this.quoteData = data;
    }

    @Override
    public void run() {
        double prevPrice = 0.0;
        try {
            // extractQuoted takes the value after the ' _p=' key. On a parse failure prevPrice
            // stays 0.0 and the cache is left alone. A parsed 0 is stored into indexPrevPrice
            // first, so the fallback below then also reads 0.
            prevPrice = Double.parseDouble(PacketUtils.extractQuoted(this.quoteData, " _p="));
            trade.indexPrevPrice = prevPrice;
            ((ActMain)trade.getActivity()).setPrevious(trade.decimalFormat.format(prevPrice), trade.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }
        // Keep the last known reference price when the packet carries none
        if (prevPrice == 0.0) {
            prevPrice = trade.indexPrevPrice;
        }
        try {
            double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(this.quoteData, " _l="));
            // A last of 0 is replaced by the previous price, so change is 0 and the yellow branch
            // with ic_unchg runs.
            if (lastPrice == 0.0) {
                lastPrice = prevPrice;
            }
            // For example, a previous price of 7000 and a last of 7070 give a change of 70 and a
            // percent of 100 * 70 / 7000 = 1.0, and change and percent take the colour of last.
            double priceChange = lastPrice - prevPrice;
            if (lastPrice > prevPrice) {
                ((ActMain)trade.getActivity()).setLast(trade.decimalFormat.format(lastPrice), trade.getResources().getColor(R.color.green));
                ((ActMain)trade.getActivity()).setChange(trade.decimalFormat.format(priceChange), trade.getResources().getColor(R.color.green));
                ((ActMain)trade.getActivity()).setChangePercent(trade.decimalFormat.format(100.0 * priceChange / prevPrice) + "%", trade.getResources().getColor(R.color.green));
                ((ActMain)trade.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (lastPrice < prevPrice) {
                ((ActMain)trade.getActivity()).setLast(trade.decimalFormat.format(lastPrice), trade.getResources().getColor(R.color.red));
                ((ActMain)trade.getActivity()).setChange(trade.decimalFormat.format(priceChange), trade.getResources().getColor(R.color.red));
                ((ActMain)trade.getActivity()).setChangePercent(trade.decimalFormat.format(100.0 * priceChange / prevPrice) + "%", trade.getResources().getColor(R.color.red));
                ((ActMain)trade.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain)trade.getActivity()).setLast(trade.decimalFormat.format(lastPrice), trade.getResources().getColor(R.color.yellow));
                ((ActMain)trade.getActivity()).setChange(trade.decimalFormat.format(priceChange), trade.getResources().getColor(R.color.yellow));
                ((ActMain)trade.getActivity()).setChangePercent(trade.decimalFormat.format(100.0 * priceChange / prevPrice) + "%", trade.getResources().getColor(R.color.yellow));
                ((ActMain)trade.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e) {
        }
        try {
            // The ' _to=' value is pipe-separated. Field 0 is shown as volume through
            // integerFormat, and field 2 is divided by 1e9 with ' B' appended, so 1.5E12 becomes
            // 1500 before formatting. With fewer than three fields, volume is set, then indexing
            // throws and value stays unchanged.
            String[] totalParts = PacketUtils.extractQuoted(this.quoteData, " _to=").split("\\|");
            ((ActMain)trade.getActivity()).setVolume(trade.integerFormat.format(Double.parseDouble(totalParts[0])), trade.getResources().getColor(R.color.blue));
            ((ActMain)trade.getActivity()).setValue(trade.decimalFormat.format(Double.parseDouble(totalParts[2]) / 1.0E9) + " B", trade.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }
        try {
            double openPrice = Double.parseDouble(PacketUtils.extractQuoted(this.quoteData, " _o="));
            // Unlike last, a zero open is not replaced, so with a positive previous price it shows
            // red.
            if (openPrice > prevPrice) {
                ((ActMain)trade.getActivity()).setOpen(trade.decimalFormat.format(openPrice), trade.getResources().getColor(R.color.green));
            } else if (openPrice < prevPrice) {
                ((ActMain)trade.getActivity()).setOpen(trade.decimalFormat.format(openPrice), trade.getResources().getColor(R.color.red));
            } else {
                ((ActMain)trade.getActivity()).setOpen(trade.decimalFormat.format(openPrice), trade.getResources().getColor(R.color.yellow));
            }
        } catch (Exception e) {
        }
        try {
            // High and low, like open, compare against prevPrice after the fallback, not against
            // the raw packet value.
            double highPrice = Double.parseDouble(PacketUtils.extractQuoted(this.quoteData, " _hi="));
            if (highPrice > prevPrice) {
                ((ActMain)trade.getActivity()).setHigh(trade.decimalFormat.format(highPrice), trade.getResources().getColor(R.color.green));
            } else if (highPrice < prevPrice) {
                ((ActMain)trade.getActivity()).setHigh(trade.decimalFormat.format(highPrice), trade.getResources().getColor(R.color.red));
            } else {
                ((ActMain)trade.getActivity()).setHigh(trade.decimalFormat.format(highPrice), trade.getResources().getColor(R.color.yellow));
            }
        } catch (Exception e) {
        }
        try {
            double lowPrice = Double.parseDouble(PacketUtils.extractQuoted(this.quoteData, " _lo="));
            if (lowPrice > prevPrice) {
                ((ActMain)trade.getActivity()).setLow(trade.decimalFormat.format(lowPrice), trade.getResources().getColor(R.color.green));
            } else if (lowPrice < prevPrice) {
                ((ActMain)trade.getActivity()).setLow(trade.decimalFormat.format(lowPrice), trade.getResources().getColor(R.color.red));
            } else {
                ((ActMain)trade.getActivity()).setLow(trade.decimalFormat.format(lowPrice), trade.getResources().getColor(R.color.yellow));
            }
        } catch (Exception e) {
        }
    }
}
