package com.lorlalor.profindo.fragments.scanner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;

class OpenHighLowQuoteRunnable implements Runnable {
    private final String quoteData;
    final FragmentOpenHighLow fragment;

    OpenHighLowQuoteRunnable(FragmentOpenHighLow fragment, String quoteData) {
        this.fragment = fragment;
        this.quoteData = quoteData;
    }

    @Override
    public void run() {
        double currentPrice = 0;

        try {
            // Each field sits in its own try block, so a missing or unparsable field skips only
            // its own display and the later fields still update.
            currentPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _p="));
            // The last good "_p" value is kept on the fragment, so a later quote without a usable
            // "_p" can fall back to it.
            if (currentPrice != 0) fragment.lastValue = currentPrice;
            ((ActMain) fragment.getActivity()).setPrevious(fragment.decimalFormat.format(currentPrice), fragment.getResources().getColor(R.color.yellow));
        } catch (Exception e) {
        }

        // A missing or unparsable "_p" leaves 0 here, and a literal 0 is treated the same way.
        // Both fall back to the previous quote's value.
        if (currentPrice == 0) {
            currentPrice = fragment.lastValue;
        }

        try {
            double previousPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _l="));

            // A zero "_l" is replaced by the current price, so change, percent and icon all show
            // "unchanged" rather than a move down to zero.
            if (previousPrice == 0) {
                previousPrice = currentPrice;
            }

            // For example, _l=7100 and _p=7000 give a change of 100 and a percent of 100*100/7000,
            // about 1.43%.
            double changeValue = previousPrice - currentPrice;
            int color = MarketData.getInstance().getPriceColor(fragment.getResources(), previousPrice, currentPrice);
            ((ActMain) fragment.getActivity()).setLast(fragment.decimalFormat.format(previousPrice), color);
            ((ActMain) fragment.getActivity()).setChange(fragment.decimalFormat.format(changeValue), color);
            ((ActMain) fragment.getActivity()).setChangePercent(fragment.decimalFormat.format((changeValue * 100) / currentPrice) + "%", color);

            // The icon compares "_l" against "_p": higher "_l" shows up, lower shows down, and
            // equal shows unchanged.
            if (previousPrice > currentPrice) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_up);
            } else if (previousPrice < currentPrice) {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_down);
            } else {
                ((ActMain) fragment.getActivity()).setTrendIcon(R.drawable.ic_unchg);
            }
        } catch (Exception e) {
        }

        try {
            String frequency = PacketUtils.extractQuoted(quoteData, " _to=");
            // The "_to" value is pipe-separated. Part 0 is shown as the volume and part 2 as
            // the value. With fewer than three parts the value is not shown.
            String[] tmpFreq = frequency.split("\\|");
            ((ActMain) fragment.getActivity()).setVolume(fragment.integerFormat.format(Double.parseDouble(tmpFreq[0])), fragment.getResources().getColor(R.color.blue));
            ((ActMain) fragment.getActivity()).setValue(fragment.decimalFormat.format(Double.parseDouble(tmpFreq[2]) / 1000000000) + " B", fragment.getResources().getColor(R.color.blue));
        } catch (Exception e) {
        }

        try {
            // Open, high and low are each colored against currentPrice, which may be the fallback
            // value from an earlier quote.
            double openPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _o="));
            ((ActMain) fragment.getActivity()).setOpen(fragment.decimalFormat.format(openPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), openPrice, currentPrice));
        } catch (Exception e) {
        }

        try {
            double highPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _hi="));
            ((ActMain) fragment.getActivity()).setHigh(fragment.decimalFormat.format(highPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), highPrice, currentPrice));
        } catch (Exception e) {
        }

        try {
            double lowPrice = Double.parseDouble(PacketUtils.extractQuoted(quoteData, " _lo="));
            ((ActMain) fragment.getActivity()).setLow(fragment.decimalFormat.format(lowPrice), MarketData.getInstance().getPriceColor(fragment.getResources(), lowPrice, currentPrice));
        } catch (Exception e) {
        }
    }
}
