package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by last price, ascending or descending per the adapter's flag, read on every
 * comparison.
 */
class PriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    PriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The difference is truncated to int, so prices less than 1 apart compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getLastPrice() - rhs.getLastPrice()) :
                (int)(rhs.getLastPrice() - lhs.getLastPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
