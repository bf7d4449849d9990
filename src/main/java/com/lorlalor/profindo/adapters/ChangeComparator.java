/*
 * Orders TradeSummary rows by getChange, which is the last price minus the previous price and is
 * computed on each call, in the direction set by the adapter's ascending flag.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class ChangeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    ChangeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Take a change of 10 (last 110, prev 100) against a change of -5: ascending puts -5
        // first, and descending puts 10 first.
        return adapter.ascending ? Double.compare(lhs.getChange(), rhs.getChange()) :
                Double.compare(rhs.getChange(), lhs.getChange());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
