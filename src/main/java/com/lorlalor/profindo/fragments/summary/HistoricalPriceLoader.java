/*
 * Fills the historical price list from one message. Rows of " _data=" become TradeSummary objects
 * added to quoteAdapter in order, after which the adapter is redrawn, progress is hidden and the
 * sort hint is shown. TradeSummary setters are used as slots: open, high, low, previous and last
 * go to their named setters, but volume, value and frequency go to offerPrice, bidVolume and
 * bidPrice, and colour ints fill tradeCount, volume, bidLots, offerLots, frequency and lots.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.TradeSummary;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class HistoricalPriceLoader implements Runnable {
    private final String data;
    final FragmentHistoricalPrice fragment;

    HistoricalPriceLoader(FragmentHistoricalPrice fragmentHistoricalPrice, String data) {
        this.fragment = fragmentHistoricalPrice;
        this.data = data;
    }

    @Override
    public void run() {
        // Rows are separated by '|', fields within a row by '#'
        String[] rows = PacketUtils.extractQuoted(this.data, " _data=").split("\\|");
        // The adapter is cleared only after extraction and splitting finish, so an exception there
        // leaves the old rows in place.
        this.fragment.quoteAdapter.clear();
        // i counts only the rows that were added, so skipped rows leave no empty positions.
        int i = 0;
        for (int j = 0; j < rows.length; j++) {
            // Rows shorter than 3 characters, such as the empty piece after a trailing '|', are
            // skipped. Any other row needs 9 '#' fields, or it is skipped as well and the rest
            // still load.
            if (rows[j].length() >= 3) {
                try {
                    String[] fields = rows[j].split("#");
                    // Each row is read in the order label, open, high, low, previous, last,
                    // volume, value, frequency. For example, "X#100#110#95#98#105#1000#50000#20"
                    // gives last 105 against previous 98.
                    String label = fields[0];
                    double open = Double.parseDouble(fields[1]);
                    double high = Double.parseDouble(fields[2]);
                    double low = Double.parseDouble(fields[3]);
                    double previous = Double.parseDouble(fields[4]);
                    double last = Double.parseDouble(fields[5]);
                    double volume = Double.parseDouble(fields[6]);
                    double value = Double.parseDouble(fields[7]);
                    double frequency = Double.parseDouble(fields[8]);
                    TradeSummary tradeSummary = new TradeSummary();
                    tradeSummary.setCode(label);
                    tradeSummary.setLastPrice(last);
                    tradeSummary.setPrevPrice(previous);
                    tradeSummary.setOpenPrice(open);
                    tradeSummary.setHighPrice(high);
                    tradeSummary.setLowPrice(low);
                    tradeSummary.setOfferPrice(volume);
                    tradeSummary.setBidVolume(value);
                    tradeSummary.setBidPrice(frequency);
                    // Every row is marked selected as it is loaded.
                    tradeSummary.setSelected(true);
                    // tradeCount, bidLots, offerLots and frequency hold getPriceColor for last,
                    // open, high and low, each against previous. volume holds the sector colour
                    // for the label, and lots holds the fixed volume colour.
                    tradeSummary.setTradeCount(MarketData.getInstance().getPriceColor(this.fragment.getResources(), last, previous));
                    tradeSummary.setVolume(MarketData.getInstance().getSectorColor(this.fragment.getResources(), label));
                    tradeSummary.setBidLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), open, previous));
                    tradeSummary.setOfferLots(MarketData.getInstance().getPriceColor(this.fragment.getResources(), high, previous));
                    tradeSummary.setFrequency(MarketData.getInstance().getPriceColor(this.fragment.getResources(), low, previous));
                    tradeSummary.setLots(this.fragment.getResources().getColor(R.color.volume));
                    this.fragment.quoteAdapter.addQuote(i, tradeSummary);
                    i++;
                } catch (Exception e) {
                }
            }
        }
        // The adapter is redrawn once, after the whole message has been processed.
        this.fragment.quoteAdapter.notifyDataSetChanged();
        this.fragment.hideProgress();
        this.fragment.showSortHint();
    }
}
