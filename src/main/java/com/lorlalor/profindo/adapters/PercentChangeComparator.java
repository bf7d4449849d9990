/*
 * Orders TradeSummary rows by getChangePercent, which is computed on each call from the last and
 * previous prices, ascending or descending by the adapter's ascending flag.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class PercentChangeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    PercentChangeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // A prevPrice of 0 gives Infinity or NaN; Double.compare ranks NaN above positive
        // Infinity, so such rows go last when ascending and first when descending.
        return adapter.ascending ? Double.compare(lhs.getChangePercent(), rhs.getChangePercent()) :
                Double.compare(rhs.getChangePercent(), lhs.getChangePercent());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }
    
}
