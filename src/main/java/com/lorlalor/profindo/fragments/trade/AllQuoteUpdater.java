/*
 * Applies one quote packet to the matching row of the all-quote list and, for the COMPOSITE code,
 * to the index header on ActMain. The row is found by its " _c=" code. The previous, last,
 * turnover, open, high and low fields are then each parsed in their own try block, so a missing or
 * bad field skips only its own part. The previous price found first is the base for the change and
 * for every colour, and the adapter is refreshed once at the end.
 */
package com.lorlalor.profindo.fragments.trade;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.model.TradeSummary;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class AllQuoteUpdater implements Runnable
{
    final FragmentAllQuote quote ;
    private final String data ;

    AllQuoteUpdater(FragmentAllQuote fragment, String message) { quote = fragment ; data = message ; }

    public void run() {
        // If the code matches no adapter row, summary stays null. Every later block then throws at
        // its first setter and is skipped, header updates included, and only the final refresh
        // runs.
        String code = null ;
        TradeSummary summary = null ;

        try {
            code = PacketUtils.extractQuoted(data, " _c=") ;

            // This is a linear scan in which the first row with an equal code wins, so a later
            // duplicate row is not updated.
            for (int k = 0 ; k < quote.adapter.getCount() ; k++) {
                TradeSummary row = quote.adapter.getQuote(k) ;

                if (row.getCode().equals(code)) {
                    summary = row ;
                    break ;
                }
            }

            summary.setVolume(quote.getResources().getColor(R.color.defaultForeground));
            summary.setLots(quote.getResources().getColor(R.color.defaultForeground));
        }
        catch (Exception e) {} double prev = 0 ; try {
            prev = Double.parseDouble(PacketUtils.extractQuoted(data, " _p=")) ;
            summary.setPrevPrice(prev) ;

            // COMPOSITE also updates the header and quote.indexPrevPrice.
            if (code.equals("COMPOSITE")) {
                quote.indexPrevPrice = prev ;
                ((ActMain)quote.getActivity()).setPrevious(quote.priceFormat.format(quote.indexPrevPrice), quote.getResources().getColor(R.color.yellow)) ;
            }
        }
        catch (Exception e) {} if (prev == 0 && summary != null) prev = summary.getPrevPrice() ; try {
            // Before this block, a prev that is still 0 (missing, unparsable or zero) takes the
            // row's stored previous price. For example, prev 100 and last 105 give diff 5, rate
            // 5.0 and the up icon, while last 0 becomes 100 and gives zero change.
            double last = Double.parseDouble(PacketUtils.extractQuoted(data, " _l=")) ;
            // A zero last price means no trade yet, so it is taken as prev, for the row as for the
            // header, and the change is zero.
            if (last == 0) last = prev ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), last, prev) ;
            double diff = last - prev ;
            double rate = 100 * diff / prev ;

            summary.setLastPrice(last);
            summary.setTradeCount(cols);

            if (code.equals("COMPOSITE")) {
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
        }
        catch (Exception e) {} try {
            // The pipe is escaped because split takes a regex. Parts 0, 1 and 2 are read as
            // volume, frequency and value, and with fewer than three parts the block throws before
            // any setter runs, which leaves the row unchanged.
            String[] quotes = PacketUtils.extractQuoted(data, " _to=").split("\\|") ;
            double volume = Double.parseDouble(quotes[0]) ;
            double frequency = Double.parseDouble(quotes[1]) ;
            double value = Double.parseDouble(quotes[2]) ;

            summary.setOfferPrice(volume);
            summary.setBidPrice(frequency);
            summary.setBidVolume(value);

            // The header shows the value in billions, so 2,500,000,000 becomes 2.5 before
            // formatting and the " B" suffix.
            if (code.equals("COMPOSITE")) {
                ((ActMain)quote.getActivity()).setVolume(quote.volumeFormat.format(volume), quote.getResources().getColor(R.color.blue)) ;
                ((ActMain)quote.getActivity()).setValue(quote.priceFormat.format(value/1000000000) + " B", quote.getResources().getColor(R.color.blue)) ;
            }
        }
        catch (Exception e) {} try {
            double open = Double.parseDouble(PacketUtils.extractQuoted(data, " _o=")) ;
            // Open, high and low are each coloured against prev after its fallback, not against
            // last.
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), open, prev) ;

            summary.setOpenPrice(open);
            summary.setBidLots(cols);

            if (code.equals("COMPOSITE")) {
                ((ActMain)quote.getActivity()).setOpen(quote.priceFormat.format(open), cols) ;
            }
        }
        catch (Exception e) {} try {
            double high = Double.parseDouble(PacketUtils.extractQuoted(data, " _hi=")) ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), high, prev) ;

            summary.setHighPrice(high);
            summary.setOfferLots(cols);

            if (code.equals("COMPOSITE")) {
                ((ActMain)quote.getActivity()).setHigh(quote.priceFormat.format(high), cols) ;
            }
        }
        catch (Exception e) {} try {
            double low = Double.parseDouble(PacketUtils.extractQuoted(data, " _lo=")) ;
            int cols = MarketData.getInstance().getPriceColor(quote.getResources(), low, prev) ;

            summary.setLowPrice(low);
            summary.setFrequency(cols);

            if (code.equals("COMPOSITE")) {
                ((ActMain)quote.getActivity()).setLow(quote.priceFormat.format(low), cols) ;
            }
        }
        catch (Exception e) {}

        // The refresh runs even when no row matched, since it sits outside every try block.
        quote.adapter.notifyDataSetChanged() ;
    }
}
