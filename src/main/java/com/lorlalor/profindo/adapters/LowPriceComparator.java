/*
 * Orders TradeSummary rows by low price, following the adapter's ascending flag as it stands when
 * each pair is compared.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class LowPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    LowPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // Swapping lhs and rhs reverses the order; Double.compare sorts -0.0 before 0.0 and places
        // NaN after every number.
        return adapter.ascending ? Double.compare(lhs.getLowPrice(), rhs.getLowPrice()) :
                Double.compare(rhs.getLowPrice(), lhs.getLowPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
