/*
 * Parses one quote packet for a single stock into a fresh TradeSummary. It then rewrites every
 * stock-watch cell whose code matches the packet's " _s=" code. Each field parses in its own try
 * block, so a missing field leaves only its part of the summary unset. Matching cells are replaced
 * with new StockItems that keep the cell's name and carry formatted last, change and
 * change-percent text. The grid is refreshed once at the end.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.model.StockItem;
import com.lorlalor.profindo.model.TradeSummary;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class StockWatchQuoteUpdater implements Runnable
{
    final FragmentStockWatch watch ;
    private final String quoteData ;

    StockWatchQuoteUpdater(FragmentStockWatch fragment, String quote) { watch = fragment ; quoteData = quote ; }
    public void run() {
        // The quote is gathered here, then written into every cell that shows this stock
        TradeSummary summary = new TradeSummary() ;
        String code = null ;

        // If the code cannot be extracted it stays null, so no cell matches, but the grid is still
        // refreshed.
        try { code = PacketUtils.extractQuoted(quoteData, " _s=") ; }
        catch (Exception e) {} try {
            double prev = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p=")) ;

            summary.setPrevPrice(prev);
        }
        catch (Exception e) {} try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l=")) ;
            // This relies on the " _p=" block having run first, so a zero last then equals the
            // stored previous price.
            if (last == 0) last = summary.getPrevPrice() ;
            double prev = summary.getPrevPrice() ;
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), last, prev) ;
            double diff = last - prev ;
            double rate = 100 * diff / summary.getPrevPrice() ;

            summary.setTradeCount(cols);
            summary.setLastPrice(last);
        }
        catch (Exception e) {} try {
            double open = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _op=")) ;

            summary.setOpenPrice(open);
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), open, summary.getPrevPrice()) ;
            summary.setBidLots(cols);
        }
        catch (Exception e) {} try {
            // This field orders its pipe-split parts as frequency, volume and value, unlike the "
            // _to=" turnover field read by the tick updaters.
            String[] quotes = PacketUtils.extractQuoted(quoteData, " _i=").split("\\|") ;
            double frequency = Double.parseDouble(quotes[0]) ;
            double volume = Double.parseDouble(quotes[1]) ;
            double value = Double.parseDouble(quotes[2]) ;

            summary.setBidPrice(frequency);
            summary.setOfferPrice(volume);
            summary.setBidVolume(value);
            summary.setLots(watch.getResources().getColor(R.color.volume));
        }
        catch (Exception e) {} try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi=")) ;

            summary.setHighPrice(high);
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), high, summary.getPrevPrice()) ;
            summary.setOfferLots(cols);
        }
        catch (Exception e) {} try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo=")) ;

            summary.setLowPrice(low);
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), low, summary.getPrevPrice()) ;
            summary.setFrequency(cols);
        }
        catch (Exception e) {}

        // Every matching cell is replaced, so a stock shown in several cells updates all of them.
        for (int i = 0 ; i < watch.adapter.getCount() ; i++) {
            StockItem cell = watch.adapter.getStockWatchItem(i) ;
            if (cell.getCode().equals(code))
                watch.adapter.replaceItem(i, new StockItem(code, cell.getName(), watch.intFormat.format(summary.getLastPrice()),
                        watch.intFormat.format(summary.getChange()), watch.decimalFormat.format(summary.getChangePercent()) + "%")) ;
        }
        watch.adapter.notifyDataSetChanged() ;
    }
}
