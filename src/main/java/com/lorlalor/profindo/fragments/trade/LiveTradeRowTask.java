/*
 * Runnable that writes one trade packet from ' _s=' into the row at rowIndex in the fragment's
 * tradeRows, then advances rowIndex so the rows are overwritten in a cycle. The row written before
 * loses its highlight and this one gains it. Price colours come from comparing the price with the
 * previous price, and the adapter is then refreshed.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.OrderRequest;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class LiveTradeRowTask implements Runnable {
    final FragmentLiveTrade trade;
    private final String rowData;

    LiveTradeRowTask(FragmentLiveTrade tradePanel, String data) {
        this.trade = tradePanel;
        this.rowData = data;
    }

    @Override
    public void run() {
        try {
            String[] packet = PacketUtils.extractQuoted(this.rowData, " _s=").split("\\|");

            // The pipe fields are used as follows: 0 and 1 are id and account, 2 is price, 3 is
            // volume, 4 is previous price, 5 and 8 are buyer and seller types, and 6 and 7 are
            // status and date. A bad number or a missing field throws into the catch.
            double price = Double.parseDouble(packet[2]);
            double prevPrice = Double.parseDouble(packet[4]);
            double volume = Double.parseDouble(packet[3]);

            OrderRequest oi = (OrderRequest) trade.tradeRows.get(trade.rowIndex);

            oi.setOrderId(packet[0]);
            oi.setAccountId(packet[1]);
            // The setters are filled as the code stands: the formatted price goes into the
            // stock-code slot, volume into the price slot, and price minus previous price into the
            // lots slot.
            oi.setStockCode(trade.integerFormat.format(price));
            oi.setPrice(trade.integerFormat.format(volume));
            oi.setLots(trade.integerFormat.format(price - prevPrice));
            oi.setStatus(packet[6]);
            oi.setDate(packet[7]);

            String buyerType = packet[5];
            String sellerType = packet[8];

            // Rows are reused as a ring buffer; only the newest row is highlighted
            OrderRequest previousRow = (OrderRequest) trade.tradeRows.get((trade.rowIndex - 1 + trade.tradeRows.size()) % trade.tradeRows.size());
            // Adding the size before the modulo keeps the index non-negative: with rowIndex 0 and
            // 20 rows, (0 - 1 + 20) % 20 = 19.
            previousRow.setPriority(trade.getResources().getColor(R.color.defaultBackground));
            oi.setPriority(trade.getResources().getColor(R.color.defaultSelectedBackground));

            if (price > prevPrice) {
                oi.setMatched(trade.getResources().getColor(R.color.green));
                oi.setCancelled(trade.getResources().getColor(R.color.green));
                oi.setRejected(trade.getResources().getColor(R.color.green));
            } else if (price < prevPrice) {
                oi.setMatched(trade.getResources().getColor(R.color.red));
                oi.setCancelled(trade.getResources().getColor(R.color.red));
                oi.setRejected(trade.getResources().getColor(R.color.red));
            } else {
                oi.setMatched(trade.getResources().getColor(R.color.yellow));
                oi.setCancelled(trade.getResources().getColor(R.color.yellow));
                oi.setRejected(trade.getResources().getColor(R.color.yellow));
            }

            oi.setExpired(trade.getResources().getColor(R.color.green));
            oi.setAmended(trade.getResources().getColor(R.color.green));

            if (buyerType.charAt(0) == 'F') {
                oi.setExpired(trade.getResources().getColor(R.color.red));
            }
            if (sellerType.charAt(0) == 'F') {
                oi.setAmended(trade.getResources().getColor(R.color.red));
            }

            oi.setQueued(MarketData.getInstance().getSectorColor(trade.getResources(), packet[1]));

            trade.tradeAdapter.notifyDataSetChanged();
            // Any failure above skips this step, including an empty buyer or seller type making
            // charAt throw, so the next packet rewrites the same row.
            trade.rowIndex = (trade.rowIndex + 1) % trade.tradeRows.size();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
