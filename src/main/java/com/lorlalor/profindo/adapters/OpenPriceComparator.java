package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by open price, following the adapter's ascending flag at each comparison.
 */
class OpenPriceComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    OpenPriceComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Truncation to int makes prices less than 1 apart compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getOpenPrice() - rhs.getOpenPrice()) :
                (int)(rhs.getOpenPrice() - lhs.getOpenPrice());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
