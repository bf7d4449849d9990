/*
 * Runnable that applies one stock packet to the TradeSummary in the fragment's stocks whose code
 * equals the ' _s=' value. Each field group is parsed in its own try and stored with a colour from
 * MarketData.getPriceColor, measured against the stored previous price. The list adapter is then
 * refreshed, and so is the open detail dialog when it shows this stock.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeSummary;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

import java.util.Iterator;

class PersonalQuoteStockTask implements Runnable {
    final FragmentPersonalQuote quote;
    private final String stockData;

    PersonalQuoteStockTask(FragmentPersonalQuote fragment, String data) {
        super();
        this.quote = fragment;
        this.stockData = data;
    }

    @Override
    public void run() {
        String stockCode = null;
        TradeSummary summary = null;
        try {
            stockCode = PacketUtils.extractQuoted(this.stockData, " _s=");
            // The first stock with an equal code wins, so a later duplicate code is never updated.
            Iterator iterator = this.quote.stocks.iterator();
            while (iterator.hasNext()) {
                TradeSummary stock = (TradeSummary) iterator.next();
                if (!stockCode.equals(stock.getCode())) {
                    continue;
                }
                summary = stock;
                break;
            }
            // If no stock matches the code, summary stays null. Every later block then throws and
            // is skipped, but notifyDataSetChanged still runs.
            summary.setVolume(MarketData.getInstance().getSectorColor(this.quote.getResources(), stockCode));
        } catch (Exception exception) {
        }
        try {
            double prevPrice = Double.parseDouble(PacketUtils.extractQuoted(this.stockData, " _p="));
            // Without ' _p=', the previous price from an earlier packet stays and drives the
            // comparisons below.
            summary.setPrevPrice(prevPrice);
        } catch (Exception exception) {
        }
        try {
            double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(this.stockData, " _l="));
            // A last of 0 becomes the previous price, so it is coloured as unchanged.
            if (lastPrice == 0.0) {
                lastPrice = summary.getPrevPrice();
            }
            double percent = (lastPrice - summary.getPrevPrice()) * 100.0 / summary.getPrevPrice();
            // Colours go into slots named for other data: the sector colour into volume, last into
            // trade count, open into bid lots, the volume colour into lots, high into offer lots
            // and low into frequency.
            summary.setTradeCount(MarketData.getInstance().getPriceColor(this.quote.getResources(), lastPrice, summary.getPrevPrice()));
            summary.setLastPrice(lastPrice);
        } catch (Exception exception) {
        }
        try {
            // Open is read from ' _op=' in this packet.
            double openPrice = Double.parseDouble(PacketUtils.extractQuoted(this.stockData, " _op="));
            summary.setOpenPrice(openPrice);
            summary.setBidLots(MarketData.getInstance().getPriceColor(this.quote.getResources(), openPrice, summary.getPrevPrice()));
        } catch (Exception exception) {
        }
        try {
            String[] infoParts = PacketUtils.extractQuoted(this.stockData, " _i=").split("\\|");
            // The ' _i=' fields are stored as follows: 0 as bid price, 1 divided by 100 as offer
            // price (so 250 stores 2.5), and 2 as bid volume. Fewer fields throw after the earlier
            // setters have run, leaving the volume colour unset.
            summary.setBidPrice(Double.parseDouble(infoParts[0]));
            summary.setOfferPrice(Double.parseDouble(infoParts[1]) / 100.0);
            summary.setBidVolume(Double.parseDouble(infoParts[2]));
            summary.setLots(this.quote.getResources().getColor(R.color.volume));
        } catch (Exception exception) {
        }
        try {
            double highPrice = Double.parseDouble(PacketUtils.extractQuoted(this.stockData, " _hi="));
            summary.setHighPrice(highPrice);
            summary.setOfferLots(MarketData.getInstance().getPriceColor(this.quote.getResources(), highPrice, summary.getPrevPrice()));
        } catch (Exception exception) {
        }
        try {
            double lowPrice = Double.parseDouble(PacketUtils.extractQuoted(this.stockData, " _lo="));
            summary.setLowPrice(lowPrice);
            summary.setFrequency(MarketData.getInstance().getPriceColor(this.quote.getResources(), lowPrice, summary.getPrevPrice()));
        } catch (Exception exception) {
        }
        // There is one redraw after all the groups, so each packet costs a single list refresh.
        this.quote.adapter.notifyDataSetChanged();
        try {
            // Refresh the open detail dialog only when it shows this stock
            if (this.quote.quoteDialog != null && this.quote.quoteDialog.isShowing() && this.quote.quoteDialog.getStockCode().equals(stockCode)) {
                this.quote.refreshQuoteDialog();
            }
        } catch (Exception exception) {
        }
    }
}
