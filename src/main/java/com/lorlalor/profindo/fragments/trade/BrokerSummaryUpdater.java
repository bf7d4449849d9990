/*
 * Applies one broker summary packet to the matching row of the broker list: buy and sell values,
 * their net and their total in billions, and a colour for each. The buy and sell blocks store raw
 * values on the row, and the last block reads them back. A packet missing one side therefore
 * reuses that row's earlier value.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockInfo;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class BrokerSummaryUpdater implements Runnable
{
    final FragmentBrokerQuote quote ;
    private final String data ;

    BrokerSummaryUpdater(FragmentBrokerQuote fragment, String message) { quote = fragment ; data = message; }

    public void run() {
        StockInfo summary = null ;

        try {
            String code = PacketUtils.extractQuoted(data, " _c=") ;

            for (int k = 0 ; k < quote.adapter.getCount() ; k++) {
                StockInfo row = quote.adapter.getBrokerQuote(k) ;

                if (row.getCode().equals(code)) {
                    summary = row ;
                    break ;
                }
            }

            summary.setVolume(MarketData.getInstance().getBrokerColor(quote.getResources(), code)) ;
        }
        catch (Exception e) {} try {
            // Part 2 of the pipe-split field is taken as the value, and the text holds that value
            // in billions.
            double buyValue = Double.parseDouble(PacketUtils.extractQuoted(data, " _b=").split("\\|")[2]) ;
            summary.setLastPrice(buyValue);
            summary.setName(quote.priceFormat.format(buyValue/1000000000) + " B") ;
            summary.setValue(quote.getResources().getColor(R.color.volume)) ;
        }
        catch (Exception e) {} try {
            double sellValue = Double.parseDouble(PacketUtils.extractQuoted(data, " _s=").split("\\|")[2]) ;
            summary.setChange(sellValue);
            summary.setSector(quote.priceFormat.format(sellValue/1000000000) + " B") ;
            summary.setFrequency(quote.getResources().getColor(R.color.volume)) ;
        }
        catch (Exception e) {} try {
            // For example, buy 3,000,000,000 and sell 1,000,000,000 give a net of 2 B and a total
            // of 4 B. The colour comes from getPriceColor with buy in the last-price position and
            // sell in the previous-price position.
            double buyValue = summary.getLastPrice() ;
            double sellValue = summary.getChange() ;
            summary.setBoard(quote.priceFormat.format((buyValue - sellValue)/1000000000) + " B") ;
            summary.setIndustry(quote.priceFormat.format((buyValue + sellValue)/1000000000) + " B") ;
            summary.setLot(MarketData.getInstance().getPriceColor(quote.getResources(), buyValue, sellValue)) ;
            summary.setShares(quote.getResources().getColor(R.color.volume)) ;
        }
        catch (Exception e) {}

        quote.adapter.notifyDataSetChanged() ;
    }
}
