/*
 * Rebuilds the open/high/low scanner list from one snapshot packet. It takes the quoted _data
 * value, splits it into '|' records and '#' fields, and turns each record into a TradeSummary
 * added to the fragment's adapter. It touches the adapter and dialogs, so it must run on the UI
 * thread.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class OpenHighLowLoader implements Runnable {

    final FragmentOpenHighLow fragment;
    private final String data;

    OpenHighLowLoader(FragmentOpenHighLow fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        String text = PacketUtils.extractQuoted(data, " _data=");
        String[] tokens = text.split("\\|");

        // Old rows are cleared first, so the list shows only this snapshot.
        fragment.adapter.clear();

        // count, not n, is the insert position, so skipped records leave no gaps: records ["", A,
        // "x", B] land at positions 0 and 1.
        int count = 0;

        for (int n = 0; n < tokens.length; n++) {
            // Tokens under three characters, such as an empty token from a leading '|', are
            // skipped.
            if (tokens[n].length() < 3)
                continue;

            // Each record needs at least 9 fields: code, prev, high, low, open, last, bid, offer,
            // bid volume.
            String[] fields = tokens[n].split("#");
            String code = fields[0];
            double prev = Double.parseDouble(fields[1]);
            double high = Double.parseDouble(fields[2]);
            double low = Double.parseDouble(fields[3]);
            double open = Double.parseDouble(fields[4]);
            double price = Double.parseDouble(fields[5]);
            double bidPrice = Double.parseDouble(fields[6]);
            double offerPrice = Double.parseDouble(fields[7]);
            double bidVolume = Double.parseDouble(fields[8]);
            TradeSummary ts = new TradeSummary();
            ts.setCode(code);
            ts.setLastPrice(price);
            ts.setPrevPrice(prev);
            ts.setHighPrice(high);
            ts.setLowPrice(low);
            ts.setOpenPrice(open);
            ts.setBidPrice(bidPrice);
            ts.setOfferPrice(offerPrice);
            ts.setBidVolume(bidVolume);
            ts.setSelected(true);

            // These setters receive colors, not counts: the last, high, low and open prices are
            // each colored against prev, the code gets its sector color, and lots gets the fixed
            // volume color.
            ts.setTradeCount(MarketData.getInstance().getPriceColor(fragment.getResources(), price, prev));
            ts.setVolume(MarketData.getInstance().getSectorColor(fragment.getResources(), code));

            ts.setOfferLots(MarketData.getInstance().getPriceColor(fragment.getResources(), high, prev));
            ts.setFrequency(MarketData.getInstance().getPriceColor(fragment.getResources(), low, prev));
            ts.setBidLots(MarketData.getInstance().getPriceColor(fragment.getResources(), open, prev));
            ts.setLots(fragment.getResources().getColor(R.color.volume));

            fragment.adapter.addQuote(count++, ts);
        }

        // The adapter is notified once after all rows are added; then the progress dialog is
        // dismissed and the sort hint shown.
        fragment.adapter.notifyDataSetChanged();
        fragment.hideProgress();
        fragment.showSortHint();
    }
}
