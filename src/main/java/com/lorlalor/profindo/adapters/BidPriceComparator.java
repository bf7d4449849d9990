/*
 * Orders TradeSummary rows by bid price; the adapter's ascending flag is read on each comparison,
 * so flipping it reverses the next sort.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class BidPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    BidPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Descending swaps the operands rather than negating the result: bids 100 and 105 compare
        // negative when ascending and positive when descending.
        return adapter.ascending ? Double.compare(lhs.getBidPrice(), rhs.getBidPrice()) :
                Double.compare(rhs.getBidPrice(), lhs.getBidPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
