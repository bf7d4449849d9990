package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by bid price, following the adapter's ascending flag at each comparison.
 */
class BidPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    BidPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Truncation to int makes prices less than 1 apart compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getBidPrice() - rhs.getBidPrice()) :
                (int)(rhs.getBidPrice() - lhs.getBidPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
