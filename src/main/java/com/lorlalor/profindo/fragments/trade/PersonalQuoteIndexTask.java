/*
 * Runnable that parses an index packet for the personal quote screen and writes previous, last,
 * change, percent, trend icon, volume, value, open, high and low to the ActMain header. Colours
 * come from MarketData.getPriceColor against the previous price, which is cached in indexPrevPrice
 * for packets that lack one. Each field has its own try block, so one bad field skips only its own
 * display.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class PersonalQuoteIndexTask implements Runnable {
    final FragmentPersonalQuote quote;
    private final String indexData;

    PersonalQuoteIndexTask(FragmentPersonalQuote fragment, String data) {
        super();
        this.quote = fragment;
        this.indexData = data;
    }

    @Override
    public void run() {
        double prevPrice = 0.0;
        try {
            prevPrice = Double.parseDouble(PacketUtils.extractQuoted(this.indexData, " _p="));
            // The previous price is shown in yellow. A parsed 0 is cached before the fallback
            // below, so the fallback then reads that 0 as well.
            this.quote.indexPrevPrice = prevPrice;
            ((ActMain) this.quote.getActivity()).setPrevious(this.quote.decimalFormat.format(prevPrice), this.quote.getResources().getColor(R.color.yellow));
        } catch (Exception exception) {
        }
        if (prevPrice == 0.0) {
            prevPrice = this.quote.indexPrevPrice;
        }
        try {
            double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(this.indexData, " _l="));
            if (lastPrice == 0.0) {
                // A last of 0 is replaced by the previous price, which gives a change of 0 and the
                // ic_unchg icon.
                lastPrice = prevPrice;
            }
            double priceChange = lastPrice - prevPrice;
            // One colour covers last, change and percent, while the icon comes from a separate
            // comparison. For example, a previous price of 6800 and a last of 6766 give a change
            // of -34 and a percent of -34 * 100 / 6800 = -0.5.
            int color = MarketData.getInstance().getPriceColor(this.quote.getResources(), lastPrice, prevPrice);
            ((ActMain) this.quote.getActivity()).setLast(this.quote.decimalFormat.format(lastPrice), color);
            ((ActMain) this.quote.getActivity()).setChange(this.quote.decimalFormat.format(priceChange), color);
            ((ActMain) this.quote.getActivity()).setChangePercent(this.quote.decimalFormat.format(priceChange * 100.0 / prevPrice) + "%", color);
            if (lastPrice > prevPrice) {
                ((ActMain) this.quote.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (lastPrice < prevPrice) {
                ((ActMain) this.quote.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) this.quote.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception exception) {
        }
        try {
            // Field 0 of the pipe-separated ' _to=' value is volume, shown through intFormat, and
            // field 2 is value in billions. With fewer than three fields, volume is set and value
            // is skipped.
            String[] indexParts = PacketUtils.extractQuoted(this.indexData, " _to=").split("\\|");
            ((ActMain) this.quote.getActivity()).setVolume(this.quote.intFormat.format(Double.parseDouble(indexParts[0])), this.quote.getResources().getColor(R.color.blue));
            ((ActMain) this.quote.getActivity()).setValue(this.quote.decimalFormat.format(Double.parseDouble(indexParts[2]) / 1.0E9) + " B", this.quote.getResources().getColor(R.color.blue));
        } catch (Exception exception) {
        }
        try {
            // Open, high and low compare against prevPrice after the fallback, and a zero open is
            // not replaced as a zero last is.
            double openPrice = Double.parseDouble(PacketUtils.extractQuoted(this.indexData, " _o="));
            ((ActMain) this.quote.getActivity()).setOpen(this.quote.decimalFormat.format(openPrice), MarketData.getInstance().getPriceColor(this.quote.getResources(), openPrice, prevPrice));
        } catch (Exception exception) {
        }
        try {
            double highPrice = Double.parseDouble(PacketUtils.extractQuoted(this.indexData, " _hi="));
            ((ActMain) this.quote.getActivity()).setHigh(this.quote.decimalFormat.format(highPrice), MarketData.getInstance().getPriceColor(this.quote.getResources(), highPrice, prevPrice));
        } catch (Exception exception) {
        }
        try {
            double lowPrice = Double.parseDouble(PacketUtils.extractQuoted(this.indexData, " _lo="));
            ((ActMain) this.quote.getActivity()).setLow(this.quote.decimalFormat.format(lowPrice), MarketData.getInstance().getPriceColor(this.quote.getResources(), lowPrice, prevPrice));
        } catch (Exception exception) {
        }
    }
}
