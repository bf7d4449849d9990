/*
 * Rebuilds FragmentStockSummary's adapter from an sss packet. Each usable row of the _data table
 * becomes a StockInfo, inserted in arrival order, and afterwards progress is hidden and the sort
 * hint shown. StockInfo's setters serve as display slots: name, sector, board and industry receive
 * formatted numbers, while volume, value, frequency, shares and lot receive colours.
 */
package com.lorlalor.profindo.fragments.summary;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.model.StockInfo;

class SummaryDataTask implements Runnable {
    final FragmentStockSummary fragment;

    private final String data;

    SummaryDataTask(FragmentStockSummary fragment, String data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void run() {
        fragment.adapter.clear();
        String table = PacketUtils.extractQuoted(data, " _data=");
        // rows are separated by '|', columns by '#'
        String[] rows = table.split("\\|");
        int c = 0;
        for (int i = 0; i < rows.length; i++) {
            // Rows shorter than 3 characters, such as an empty trailing row, are skipped. The
            // others need at least five '#' fields, or they are skipped as well.
            if (rows[i].length() < 3)
                continue;
            try {
                String cols[] = rows[i].split("#");
                String code = cols[0];
                StockInfo stock = new StockInfo();
                stock.setCode(cols[0]);
                // Only columns 0, 2 and 4 are read; a non-numeric value sends the row to the
                // catch, which skips it.
                double pr = Double.parseDouble(cols[2]);
                double ch = Double.parseDouble(cols[4]);
                stock.setName(fragment.integerFormat.format(pr));
                stock.setSector(fragment.integerFormat.format(ch));
                // Example: pr = 1500 and ch = 500 store '1,500', '500', '1,000' as pr - ch and
                // '2,000' as pr + ch.
                stock.setBoard(fragment.integerFormat.format(pr - ch));
                stock.setIndustry(fragment.integerFormat.format(pr + ch));
                stock.setLastPrice(pr);
                stock.setChange(ch);
                stock.setVolume(MarketData.getInstance().getBrokerColor(fragment.getResources(), cols[0]));
                stock.setValue(fragment.getResources().getColor(R.color.volume));
                stock.setFrequency(fragment.getResources().getColor(R.color.volume));
                stock.setShares(fragment.getResources().getColor(R.color.volume));
                // The colour comes from comparing pr against ch with the same getPriceColor used
                // for quote prices.
                stock.setLot(MarketData.getInstance().getPriceColor(fragment.getResources(), pr, ch));
                // c advances only after a row succeeds, so skipped rows leave no gaps in the
                // insert positions.
                fragment.adapter.insert(c++, stock);
            } catch (Exception e) {
            }
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.hideProgress();
        fragment.showSortHint();
    }
}
