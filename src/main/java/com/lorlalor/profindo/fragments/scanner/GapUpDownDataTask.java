/*
 * Rebuilds the gap up/down list from one scan reply. The quoted " _data=" value is split into
 * "|"-separated rows, and each row into "#"-separated fields. Each row becomes a TradeSummary with
 * its prices and MarketData colors, added to the fragment's quoteAdapter. Once every row is in,
 * the adapter is refreshed, the progress indicator hidden and the sort hint shown.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class GapUpDownDataTask implements Runnable {
    final FragmentGapGoingUpDown fragment;
    private final String dat;

    GapUpDownDataTask(FragmentGapGoingUpDown fragment, String dat) {
        this.fragment = fragment;
        this.dat = dat;
    }

    @Override
    public void run() {
        String temp = PacketUtils.extractQuoted(this.dat, " _data=");
        // String.split removes trailing empty strings, so a final "|" yields no row.
        String[] rows = temp.split("\\|");
        TradeSummary summary;
        // Clearing first makes the reply replace the list instead of adding to it.
        this.fragment.quoteAdapter.clear();
        // Increments only for rows actually added, keeping adapter positions contiguous when short
        // rows are skipped.
        int rowCount = 0;
        for (int count = 0; count < rows.length; count++) {
            // rows shorter than 3 characters carry no data
            if (rows[count].length() >= 3) {
                // Expected field order is code, prev, high, low, open, close, bid, offer, bid
                // volume. Under nine fields, or a non-numeric price, throws out of run with the
                // adapter already emptied. Example: "ABC#100#110#95#98#105#104#106#500" gives
                // close 105 against prev 100.
                String[] data = rows[count].split("#");

                String code = data[0];
                double prev = Double.parseDouble(data[1]);
                double high = Double.parseDouble(data[2]);
                double low = Double.parseDouble(data[3]);
                double open = Double.parseDouble(data[4]);
                double close = Double.parseDouble(data[5]);
                double bidPrice = Double.parseDouble(data[6]);
                double offerPrice = Double.parseDouble(data[7]);
                double bidVolume = Double.parseDouble(data[8]);

                summary = new TradeSummary();
                summary.setCode(code);
                summary.setLastPrice(close);
                summary.setPrevPrice(prev);
                summary.setHighPrice(high);
                summary.setLowPrice(low);
                summary.setOpenPrice(open);
                summary.setBidPrice(bidPrice);
                summary.setOfferPrice(offerPrice);
                summary.setBidVolume(bidVolume);
                summary.setSelected(true);
                // These int slots are filled with colors: close, high, low and open compared with
                // prev, a sector color for the code, and the fixed volume color for lots.
                summary.setTradeCount(MarketData.getInstance().getPriceColor(this.fragment.getResources(), close, prev));
                summary.setVolume(MarketData.getInstance().getSectorColor(this.fragment.getResources(), code));
                summary.setOfferLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), high, prev));
                summary.setFrequency(MarketData.getInstance().getPriceColor(this.fragment.getResources(), low, prev));
                summary.setBidLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), open, prev));
                summary.setLots(this.fragment.getResources().getColor(R.color.volume));
                this.fragment.quoteAdapter.addQuote(rowCount, summary);
                rowCount++;

            }
        }
        this.fragment.quoteAdapter.notifyDataSetChanged();
        this.fragment.hideProgress();
        this.fragment.showSortHint();
    }
}
