/*
 * Orders TradeSummary rows by opening price, in the direction given by the adapter's ascending
 * flag at comparison time.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class OpenPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    OpenPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Descending is done by swapping the arguments: opens of 1000 and 950 compare positive
        // when ascending and negative when descending, and equal opens give 0 either way.
        return adapter.ascending ? Double.compare(lhs.getOpenPrice(), rhs.getOpenPrice()) :
                Double.compare(rhs.getOpenPrice(), lhs.getOpenPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
