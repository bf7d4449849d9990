/*
 * Orders TradeSummary rows by high price; the direction comes from the adapter's ascending field,
 * read fresh on each comparison, so one instance serves both orders.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class HighPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    HighPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Reversed operands give descending order: highs of 200 and 150 compare positive when
        // ascending and negative when descending.
        return adapter.ascending ? Double.compare(lhs.getHighPrice(), rhs.getHighPrice()) :
                Double.compare(rhs.getHighPrice(), lhs.getHighPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
