/*
 * Applies one index tick packet to the header on ActMain for the broker-quote screen. The previous
 * price is read first and kept in quote.indexPrevPrice, which later ticks without it fall back on.
 * Last, turnover, open, high and low then each parse in their own try block, so a bad field skips
 * only its part. The change, the percent, the trend icon and the open, high and low colours are
 * all measured against that previous price.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class BrokerQuoteTickUpdater implements Runnable
{
    final FragmentBrokerQuote quote ;
    private final String data ;

    BrokerQuoteTickUpdater(FragmentBrokerQuote fragment, String message) { quote = fragment ; data = message ; }

    public void run() {
        // prev stays 0 when " _p=" is missing, then takes the stored quote.indexPrevPrice.
        double prev = 0 ; try {
            prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p=")) ;

            // This is stored before the zero check below, so a " _p=" that parses to 0 also resets
            // the kept value to 0.
            quote.indexPrevPrice = prev ;
            ((ActMain)quote.getActivity()).setPrevious(quote.priceFormat.format(prev), quote.getResources().getColor(R.color.yellow)) ;
        }
        catch (Exception e) {} if (prev == 0) prev = quote.indexPrevPrice ; try {
            double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l=")) ;
            // For example, prev 5000 and last 5050 give diff 50, rate 1.0 and the up icon, while
            // last 0 becomes 5000 and gives zero change with the unchanged icon.
            if (last == 0) last = prev ;
            double diff = last - prev ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), last, prev) ;
            double rate = 100 * diff / prev ;

            ((ActMain)quote.getActivity()).setLast(quote.priceFormat.format(last), cols) ;
            ((ActMain)quote.getActivity()).setChange(quote.priceFormat.format(diff), cols) ;
            ((ActMain)quote.getActivity()).setChangePercent(quote.priceFormat.format(rate) + "%", cols) ;
            
            if (last > prev) {
                ((ActMain)quote.getActivity()).setTrendIcon(R.drawable.ic_up) ;
            }
            else if (last < prev) {
                ((ActMain)quote.getActivity()).setTrendIcon(R.drawable.ic_down) ;
            }
            else {
                ((ActMain)quote.getActivity()).setTrendIcon(R.drawable.ic_unchg) ;
            }
        }
        catch (Exception e) {} try {
            // The pipe is escaped because split takes a regex. Volume is shown before part 2 is
            // parsed, so a field with only one or two parts still updates the volume but not the
            // value.
            String[] quotes = PacketUtils.extractQuoted(data, " _to=").split("\\|") ;
            double volume = Double.parseDouble(quotes[0]) ;

            ((ActMain)quote.getActivity()).setVolume(quote.volumeFormat.format(volume), quote.getResources().getColor(R.color.blue)) ;
            // The value is shown in billions, so 1,200,000,000 becomes 1.2 before formatting.
            double value = Double.parseDouble(quotes[2]) ;
            ((ActMain)quote.getActivity()).setValue(quote.priceFormat.format(value/1000000000) + " B", quote.getResources().getColor(R.color.blue)) ;
        }
        catch (Exception e) {} try {
            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o=")) ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), open, prev) ;

            ((ActMain)quote.getActivity()).setOpen(quote.priceFormat.format(open), cols) ;
        }
        catch (Exception e) {} try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi=")) ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), high, prev) ;

            ((ActMain)quote.getActivity()).setHigh(quote.priceFormat.format(high), cols) ;
        }
        catch (Exception e) {} try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo=")) ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), low, prev) ;

            ((ActMain)quote.getActivity()).setLow(quote.priceFormat.format(low), cols) ;
        }
        catch (Exception e) {}
    }
}
