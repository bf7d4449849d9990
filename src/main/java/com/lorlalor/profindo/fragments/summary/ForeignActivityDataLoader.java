/*
 * Rebuilds the foreign activity list from one message. It clears quoteAdapter, turns each row of "
 * _data=" into a StockInfo, inserts the rows, then redraws the list, hides progress and shows the
 * sort hint. StockInfo fields are used as slots: the text fields hold the formatted buy, sell, net
 * and total figures, the numeric fields hold raw buy and sell, and the colour ints go into volume,
 * frequency, value, shares and lot.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockInfo;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class ForeignActivityDataLoader implements Runnable {
    private final String data;

    final FragmentForeignActivity foreignActivity;

    ForeignActivityDataLoader(FragmentForeignActivity fragmentForeignActivity, String data) {
        this.foreignActivity = fragmentForeignActivity;
        this.data = data;
    }

    @Override
    public void run() {
        // Clearing happens before parsing, so a message without any usable row leaves the list
        // empty.
        this.foreignActivity.quoteAdapter.clear();
        // Rows are separated by '|', fields within a row by '#'
        String[] rows = PacketUtils.extractQuoted(this.data, " _data=").split("\\|");
        // i counts only the rows that were inserted, so a skipped row leaves no gap in the adapter
        // positions.
        int i = 0;
        for (int j = 0; j < rows.length; j++) {
            // Rows shorter than 3 characters, such as the empty piece after a trailing '|', are
            // skipped. Any other row needs at least 7 '#' fields, or it is skipped as well.
            if (rows[j].length() >= 3) {
                try {
                    String[] fields = rows[j].split("#");
                    StockInfo stockInfo = new StockInfo();
                    stockInfo.setCode(fields[0]);
                    // Only fields 0, 3 and 6 are read. For example, buy 300 and sell 200 give a
                    // net of 100 in board and a total of 500 in industry.
                    double buy = Double.parseDouble(fields[3]);
                    double sell = Double.parseDouble(fields[6]);
                    stockInfo.setName(this.foreignActivity.intFormat.format(buy));
                    stockInfo.setSector(this.foreignActivity.intFormat.format(sell));
                    stockInfo.setBoard(this.foreignActivity.intFormat.format(buy - sell));
                    stockInfo.setIndustry(this.foreignActivity.intFormat.format(buy + sell));
                    stockInfo.setLastPrice(buy);
                    stockInfo.setChange(sell);
                    // The volume slot gets the sector colour for the code. The lot slot gets
                    // getPriceColor with buy in the price position and sell as the reference.
                    stockInfo.setVolume(MarketData.getInstance().getSectorColor(this.foreignActivity.getResources(), fields[0]));
                    stockInfo.setFrequency(this.foreignActivity.getResources().getColor(R.color.volume));
                    stockInfo.setValue(this.foreignActivity.getResources().getColor(R.color.volume));
                    stockInfo.setShares(this.foreignActivity.getResources().getColor(R.color.volume));
                    stockInfo.setLot(MarketData.getInstance().getPriceColor(this.foreignActivity.getResources(), buy, sell));
                    this.foreignActivity.quoteAdapter.insert(i, stockInfo);
                    i++;
                } catch (Exception e) {
                }
            }
        }
        // The adapter is redrawn once after all inserts, not once per row.
        this.foreignActivity.quoteAdapter.notifyDataSetChanged();
        this.foreignActivity.hideProgress();
        this.foreignActivity.showSortHint();
    }
}
