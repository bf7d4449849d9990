/*
 * Rebuilds the ranking list from a packet's _data field, where '|' separates rows and '#'
 * separates a row's fields: code, previous, high, low, open, last, bid, offer and bid volume.
 * quoteAdapter is cleared, refilled with one TradeSummary per row that parses, and notified once;
 * after that the progress indicator is hidden and the sort hint is shown.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.TradeSummary;

class RankingRowsTask implements Runnable {

    final FragmentStockRanking ranking;
    private final String payload;

    RankingRowsTask(FragmentStockRanking ranking, String payload) {
        this.ranking = ranking;
        this.payload = payload;
    }

    @Override
    public void run() {
        String[] rows = PacketUtils.extractQuoted(payload, " _data=").split("\\|");
        ranking.quoteAdapter.clear();
        // idx counts only rows that parsed, so skipped rows leave no gaps: rows A, a bad row and B
        // land at positions 0 and 1.
        int idx = 0;
        for (int i = 0; i < rows.length; i++) {
            // Rows shorter than three characters, such as the empty piece after a trailing '|',
            // are skipped; so is a longer row with fewer than nine fields or a non-numeric one,
            // and the rest still load.
            if (rows[i].length() >= 3) {
                try {
                    String[] item = rows[i].split("#");
                    String qCode = item[0];
                    double qPrevPrice = Double.parseDouble(item[1]);
                    double qPriceHigh = Double.parseDouble(item[2]);
                    double qPriceLow = Double.parseDouble(item[3]);
                    double qPriceFirst = Double.parseDouble(item[4]);
                    double qPrice = Double.parseDouble(item[5]);
                    double qBidPrice = Double.parseDouble(item[6]);
                    double qOfferPrice = Double.parseDouble(item[7]);
                    double qBidVol = Double.parseDouble(item[8]);

                    TradeSummary quote = new TradeSummary();
                    quote.setCode(qCode);
                    quote.setLastPrice(qPrice);
                    quote.setPrevPrice(qPrevPrice);
                    quote.setHighPrice(qPriceHigh);
                    quote.setLowPrice(qPriceLow);
                    quote.setOpenPrice(qPriceFirst);
                    quote.setBidPrice(qBidPrice);
                    quote.setOfferPrice(qOfferPrice);
                    quote.setBidVolume(qBidVol);
                    quote.setSelected(true);
                    // From here several setters receive colors rather than quantities: tradeCount
                    // gets the last-price color, volume gets the sector color of the code, and
                    // offerLots, frequency and bidLots get the colors of high, low and open, each
                    // against the previous close. lots gets a fixed volume color.
                    quote.setTradeCount(MarketData.getInstance().getPriceColor(ranking.getResources(), qPrice, qPrevPrice));
                    quote.setVolume(MarketData.getInstance().getSectorColor(ranking.getResources(), item[0]));
                    quote.setOfferLots(MarketData.getInstance().getPriceColor(ranking.getResources(), qPriceHigh, qPrevPrice));
                    quote.setFrequency(MarketData.getInstance().getPriceColor(ranking.getResources(), qPriceLow, qPrevPrice));
                    quote.setBidLots(MarketData.getInstance().getPriceColor(ranking.getResources(), qPriceFirst, qPrevPrice));
                    quote.setLots(ranking.getResources().getColor(R.color.volume));
                    ranking.quoteAdapter.addQuote(idx, quote);
                    idx++;
                } catch (Exception e) {
                }
            }
        }
        // A single notify after all rows, so the list redraws once per packet.
        ranking.quoteAdapter.notifyDataSetChanged();

        ranking.hideProgress();
        ranking.showSortHint();
    }
}
