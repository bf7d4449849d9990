/*
 * Orders TradeSummary rows by previous price, reading the adapter's ascending flag afresh on each
 * comparison.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class PrevPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    PrevPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Descending swaps the operands: previous prices of 400 and 420 compare negative when
        // ascending and positive when descending, and ties return 0 in both directions.
        return adapter.ascending ? Double.compare(lhs.getPrevPrice(), rhs.getPrevPrice()) :
                Double.compare(rhs.getPrevPrice(), lhs.getPrevPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
