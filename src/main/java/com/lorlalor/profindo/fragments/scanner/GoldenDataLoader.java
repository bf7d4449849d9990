/*
 * Rebuilds the fragment's quote list from one server packet. The value PacketUtils.extractQuoted
 * returns for the " _data=" key is split into rows on '|', and each row into '#'-separated fields.
 * Each accepted row becomes a TradeSummary with its prices plus colour ints stored in some of its
 * other slots, and is added to quoteAdapter. The adapter is cleared first, so afterwards it holds
 * only this packet's rows. It changes the adapter and views, so it belongs on the main thread.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeSummary;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class GoldenDataLoader implements Runnable {
    private final String quoteData;
    final FragmentGoldenDeathCross fragment;

    GoldenDataLoader(FragmentGoldenDeathCross fragment, String quoteData) {
        this.fragment = fragment;
        this.quoteData = quoteData;
    }

    @Override
    public void run() {
        double prev, hi, lo, open, last, bid, ofr, bidvol;
        String text = PacketUtils.extractQuoted(quoteData, " _data=");
        String[] rows = text.split("\\|");

        fragment.quoteAdapter.clear();
        // Counts only accepted rows, so skipped rows leave no gaps in adapter positions.
        int index = 0;
        for (int j = 0; j< rows.length; j++) {
            // Rows shorter than three characters are skipped, such as the empty segment in "A||B".
            // Fields 1 to 8 are then read in a fixed order: prev, high, low, open, last, bid,
            // offer, bid volume. For example, "XYZ#100#110#95#98#105#104#105#2000" gives last 105
            // against prev 100.
            if(rows[j].length()>=3) {
                String[] items = rows[j].split("#");
                String code = items[0];

                prev = Double.parseDouble(items[1]);
                hi = Double.parseDouble(items[2]);
                lo = Double.parseDouble(items[3]);
                open = Double.parseDouble(items[4]);
                last = Double.parseDouble(items[5]);
                bid = Double.parseDouble(items[6]);
                ofr = Double.parseDouble(items[7]);
                bidvol = Double.parseDouble(items[8]);

                TradeSummary summary = new TradeSummary();
                summary.setCode(code);
                summary.setLastPrice(last);
                summary.setPrevPrice(prev);
                summary.setHighPrice(hi);
                summary.setLowPrice(lo);
                summary.setOpenPrice(open);
                summary.setBidPrice(bid);
                summary.setOfferPrice(ofr);
                summary.setBidVolume(bidvol);
                // Every loaded row starts out selected.
                summary.setSelected(true);
                // price colors compare against the previous price, the code is colored by sector
                summary.setTradeCount(MarketData.getInstance().getPriceColor(fragment.getResources(), last, prev));
                summary.setVolume(MarketData.getInstance().getSectorColor(fragment.getResources(), code));
                summary.setOfferLots(MarketData.getInstance().getPriceColor(fragment.getResources(), hi, prev));
                summary.setFrequency(MarketData.getInstance().getPriceColor(fragment.getResources(), lo, prev));
                summary.setBidLots(MarketData.getInstance().getPriceColor(fragment.getResources(), open, prev));
                // The lots slot gets a fixed volume colour rather than one computed from prices.
                summary.setLots(fragment.getResources().getColor(R.color.volume));
                fragment.quoteAdapter.addQuote(index, summary);
                index++;
            }
        }
        // Refreshes the list once after all rows are added, then hides the progress indicator and
        // shows the sort hint.
        fragment.quoteAdapter.notifyDataSetChanged();
        fragment.hideProgress();
        fragment.showSortHint();
    }
}
