package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by low price, following the adapter's ascending flag at each comparison.
 */
class LowPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    LowPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Truncation to int makes prices less than 1 apart compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getLowPrice() - rhs.getLowPrice()) :
                (int)(rhs.getLowPrice() - lhs.getLowPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
