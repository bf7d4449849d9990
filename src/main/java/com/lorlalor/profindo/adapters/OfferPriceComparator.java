/*
 * Orders TradeSummary rows by offer price; one instance sorts either way because the adapter's
 * ascending flag is consulted inside every comparison.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class OfferPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    OfferPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // With offers of 300 and 310, ascending returns a negative value so 300 leads, and
        // descending returns a positive value so 310 leads.
        return adapter.ascending ? Double.compare(lhs.getOfferPrice(), rhs.getOfferPrice()) :
                Double.compare(rhs.getOfferPrice(), lhs.getOfferPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
