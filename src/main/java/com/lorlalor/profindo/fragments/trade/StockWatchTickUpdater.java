/*
 * Applies one index tick packet to the header on ActMain for the stock-watch screen, using
 * decimalFormat for prices and intFormat for volume. The previous price is read first and kept in
 * watch.indexPrevPrice. Last, turnover, open, high and low then each parse in their own try block
 * against that base, so a bad field skips only its part.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class StockWatchTickUpdater implements Runnable
{
    final FragmentStockWatch watch ;
    private final String data ;

    StockWatchTickUpdater(FragmentStockWatch fragment, String quote) { watch = fragment ; data = quote ; }

    public void run() {
        // A missing or zero " _p=" field falls back to watch.indexPrevPrice, which is kept from the
        // last packet that had one.
        double prev = 0 ; try {
            prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p=")) ;

            // This is set before the zero check below, so a packet whose " _p=" parses to 0 also
            // makes the fallback 0.
            watch.indexPrevPrice = prev ;
            ((ActMain)watch.getActivity()).setPrevious(watch.decimalFormat.format(prev), watch.getResources().getColor(R.color.yellow)) ;
        }
        catch (Exception e) {} if (prev == 0) prev = watch.indexPrevPrice ; try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l=")) ;
            if (last == 0) last = prev ;
            double diff = last - prev ;
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), last, prev) ;
            // For example, prev 7000 and last 6930 give diff -70 and rate -1.0, while last 0
            // becomes 7000 and gives 0 for both.
            double rate = 100 * diff / prev ;

            ((ActMain)watch.getActivity()).setLast(watch.decimalFormat.format(last), cols) ;
            ((ActMain)watch.getActivity()).setChange(watch.decimalFormat.format(diff), cols) ;
            ((ActMain)watch.getActivity()).setChangePercent(watch.decimalFormat.format(rate) + "%", cols) ;

        }
        catch (Exception e) {} try {
            // Volume is shown before part 2 is parsed, so a field with fewer than three parts
            // still updates the volume. The value is shown in billions.
            String[] quotes = PacketUtils.extractQuoted(data, " _to=").split("\\|") ;
            double volume = Double.parseDouble(quotes[0]) ;

            ((ActMain)watch.getActivity()).setVolume(watch.intFormat.format(volume), watch.getResources().getColor(R.color.blue)) ;
            double value = Double.parseDouble(quotes[2]) ;
            ((ActMain)watch.getActivity()).setValue(watch.decimalFormat.format(value/1000000000) + " B", watch.getResources().getColor(R.color.blue)) ;
        }
        catch (Exception e) {} try {
            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o=")) ;
            // Open, high and low colours compare against prev after its fallback.
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), open, prev) ;

            ((ActMain)watch.getActivity()).setOpen(watch.decimalFormat.format(open), cols) ;
        }
        catch (Exception e) {} try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi=")) ;
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), high, prev) ;

            ((ActMain)watch.getActivity()).setHigh(watch.decimalFormat.format(high), cols) ;
        }
        catch (Exception e) {} try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo=")) ;
            int cols = MarketData.getInstance().getPriceColor(watch.getResources(), low, prev) ;

            ((ActMain)watch.getActivity()).setLow(watch.decimalFormat.format(low), cols) ;
        }
        catch (Exception e) {}
    }
}
