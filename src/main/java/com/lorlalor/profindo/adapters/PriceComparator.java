/*
 * Orders TradeSummary rows by last price, read through getLastPrice, in the order chosen by the
 * adapter's ascending flag when each comparison runs.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class PriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    PriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // With last prices of 50 and 75, ascending gives a negative value and keeps 50 ahead;
        // descending swaps the operands and gives a positive value.
        return adapter.ascending ? Double.compare(lhs.getLastPrice(), rhs.getLastPrice()) :
                Double.compare(rhs.getLastPrice(), lhs.getLastPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
