/*
 * Fills the disparity list from a scan reply. The quoted " _data=" value splits into "|"-separated
 * rows, and each row into "#"-separated fields. Each row becomes a TradeSummary in the fragment's
 * adapter, carrying the prices plus colors from MarketData. After the last row, the adapter is
 * refreshed, the progress indicator hidden and the sort hint shown.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class DisparityDataTask implements Runnable {
    final FragmentDisparity fragment;
    private final String dat;

    DisparityDataTask(FragmentDisparity fragment, String dat) {
        this.fragment = fragment;
        this.dat = dat;
    }

    @Override
    public void run() {
        String temp = PacketUtils.extractQuoted(this.dat, " _data=");
        // A trailing "|" produces no extra row, because String.split discards trailing empty
        // strings.
        String[] rows = temp.split("\\|");

        TradeSummary summary;
        // Clearing first means each reply replaces the whole list.
        this.fragment.adapter.clear();

        // Counts only added rows, so skipped short rows leave no gap in adapter positions.
        int rowCount = 0;
        for (int count = 0; count < rows.length; ++count) {
            String[] data;
            // rows shorter than 3 characters carry no data
            if (rows[count].length() < 3) {
                continue;
            }
            // Fields are code, prev, high, low, open, close, bid, offer and bid volume. A row with
            // fewer than nine fields, or with an unparsable number, throws out of run after the
            // adapter was cleared. Example: "ABC#100#110#95#98#105#104#106#500" stores close 105
            // and prev 100.
            data = rows[count].split("#");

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
            // These int slots receive colors: close, high, low and open each colored against prev,
            // the code's sector color, and the fixed volume color for lots.
            summary.setTradeCount(MarketData.getInstance().getPriceColor(this.fragment.getResources(), close, prev));
            summary.setVolume(MarketData.getInstance().getSectorColor(this.fragment.getResources(), code));
            summary.setOfferLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), high, prev));
            summary.setFrequency(MarketData.getInstance().getPriceColor(this.fragment.getResources(), low, prev));
            summary.setBidLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), open, prev));
            summary.setLots(this.fragment.getResources().getColor(R.color.volume));
            this.fragment.adapter.addQuote(rowCount, summary);
            
            rowCount++;
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.hideProgress();
        this.fragment.showSortHint();
    }
}
