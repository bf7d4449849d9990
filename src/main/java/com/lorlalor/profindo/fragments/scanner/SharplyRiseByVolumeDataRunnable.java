/*
 * Rebuilds the fragment's list adapter from the " _data=" field of one response. Rows are split on
 * "|" and fields on "#", giving a code followed by eight numbers per TradeSummary. Each item also
 * carries int colors from MarketData comparing last, high, low and open with the previous price,
 * plus a sector color for the code. After the loop the adapter is notified once, the progress
 * indicator hidden and the sort hint shown.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class SharplyRiseByVolumeDataRunnable implements Runnable {
    private final String data;
    final FragmentSharplyRiseByVolume fragment;

    SharplyRiseByVolumeDataRunnable(FragmentSharplyRiseByVolume fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        String[] split = PacketUtils.extractQuoted(data, " _data=").split("\\|");
        // Cleared first so the list shows only rows from this response.
        fragment.adapter.clear();
        int i = 0;
        for (int j = 0; j < split.length; j++) {
            // Segments under three characters, such as an empty one between two "|", are skipped
            // without advancing i; for "A#...|x|B#..." B goes to position 1, keeping positions
            // contiguous.
            if (split[j].length() >= 3) {
                // An accepted row must have at least nine "#" fields with numbers in positions 1
                // to 8, or parsing throws out of run before the adapter is notified.
                String[] fields = split[j].split("#");
                String code = fields[0];
                double prevPrice = Double.parseDouble(fields[1]);
                double highPrice = Double.parseDouble(fields[2]);
                double lowPrice = Double.parseDouble(fields[3]);
                double openPrice = Double.parseDouble(fields[4]);
                double lastPrice = Double.parseDouble(fields[5]);
                double bidPrice = Double.parseDouble(fields[6]);
                double offerPrice = Double.parseDouble(fields[7]);
                double bidVolume = Double.parseDouble(fields[8]);
                TradeSummary item = new TradeSummary();
                item.setCode(code);
                item.setLastPrice(lastPrice);
                item.setPrevPrice(prevPrice);
                item.setHighPrice(highPrice);
                item.setLowPrice(lowPrice);
                item.setOpenPrice(openPrice);
                item.setBidPrice(bidPrice);
                item.setOfferPrice(offerPrice);
                item.setBidVolume(bidVolume);
                item.setSelected(true);
                // Colors ride in the item's count, volume and lot slots: tradeCount for last,
                // volume for the sector, offerLots for high, frequency for low, bidLots for open
                // and lots for the fixed volume color.
                item.setTradeCount(MarketData.getInstance().getPriceColor(fragment.getResources(), lastPrice, prevPrice));
                item.setVolume(MarketData.getInstance().getSectorColor(fragment.getResources(), code));
                item.setOfferLots(MarketData.getInstance().getPriceColor(fragment.getResources(), highPrice, prevPrice));
                item.setFrequency(MarketData.getInstance().getPriceColor(fragment.getResources(), lowPrice, prevPrice));
                item.setBidLots(MarketData.getInstance().getPriceColor(fragment.getResources(), openPrice, prevPrice));
                item.setLots(fragment.getResources().getColor(R.color.volume));
                fragment.adapter.addQuote(i, item);
                i++;
            }
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.hideProgress();
        fragment.showSortHint();
    }
}
