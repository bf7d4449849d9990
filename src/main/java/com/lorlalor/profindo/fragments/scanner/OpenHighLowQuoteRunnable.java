/*
 * Takes one quote string and pushes its previous, last, change, percent change, volume, value,
 * open, high and low figures into the host ActMain through its setters, formatted with the
 * fragment's decimal and integer formats. The previous price is read first because the change
 * figures and every color after it are computed against it. When the quote has no usable previous
 * price, the value cached in fragment.indexPrevPrice by an earlier quote is used instead. Each
 * field group sits in its own try block, so a missing or unparsable key skips only that group and
 * the others still update.
 */
package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class OpenHighLowQuoteRunnable implements Runnable {
    private final String quoteData;
    /**
     * Gives access to the activity, resources and number formats, and holds the indexPrevPrice
     * cache that run both reads and writes.
     */
    final FragmentOpenHighLow fragment;

    OpenHighLowQuoteRunnable(FragmentOpenHighLow fragment, String quoteData) {
        this.fragment = fragment;
        this.quoteData = quoteData;
    }

    @Override
    public void run() {
        // Stays 0 when " _p=" is missing or unparsable, because the assignment below then never
        // completes.
        double prevPrice = 0;

        try {
            prevPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p="));
            // Only a nonzero previous price is cached, so a quote carrying 0 does not overwrite
            // the value a later fallback needs.
            if (prevPrice != 0) fragment.indexPrevPrice = prevPrice;
            ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(prevPrice), fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }

        // Example: an earlier quote cached 7000 and this one has _p=0, so Previous displays 0
        // while change, percent and all colors below use 7000.
        if (prevPrice == 0) {
            prevPrice = fragment.indexPrevPrice;
        }

        // Last, change, percent and trend icon share this one try block, so a bad " _l=" leaves
        // all four as they were.
        try {
            double lastPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l="));

            // A zero "_l" is replaced by the previous price, so change, percent and icon all show
            // "unchanged" rather than a move down to zero.
            if (lastPrice == 0) {
                lastPrice = prevPrice;
            }

            // Example: prev 7000 and last 7070 give a change of 70 and a percent of 70 * 100 /
            // 7000 = 1, shown with the up icon because last is greater than prev.
            double changeValue = lastPrice - prevPrice;
            int color = MarketData.getInstance().getPriceColor(fragment.getResources(), lastPrice, prevPrice);
            ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(lastPrice), color);
            ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(changeValue), color);
            ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format((changeValue * 100) / prevPrice) + "%", color);

            if (lastPrice > prevPrice) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (lastPrice < prevPrice) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e) {
        }

        try {
            // Example: a "_to" of 1500000|x|2500000000 sets the volume from 1500000 with
            // integerFormat and the value from 2500000000 / 1e9 = 2.5 with " B" appended.
            String turnover = PacketUtils.extractQuoted(quoteData, " _to=");
            // The "_to" value is pipe-separated. Part 0 is shown as the volume and part 2 as
            // the value. With fewer than three parts the value is not shown.
            String[] parts = turnover.split("\\|");
            ((ActMain) fragment.getActivity()).setVolume(fragment.integerFormat.format(Double.parseDouble(parts[0])), fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue(fragment.decimalFormat.format(Double.parseDouble(parts[2]) / 1000000000) + " B", fragment.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }

        try {
            // Open, high and low are each colored against prevPrice, which may be the fallback
            // value from an earlier quote.
            double openPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _o="));
            ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(openPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), openPrice, prevPrice));
        } catch (Exception e) {
        }

        try {
            // A missing or unparsable " _hi=" calls no setter, so the high shown from an earlier
            // quote stays.
            double highPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi="));
            ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(highPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), highPrice, prevPrice));
        } catch (Exception e) {
        }

        try {
            // Like high, a bad " _lo=" leaves the earlier low on screen.
            double lowPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo="));
            ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lowPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), lowPrice, prevPrice));
        } catch (Exception e) {
        }
    }
}
