package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by percent change, ascending or descending per the adapter's flag.
 */
class PercentChangeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    PercentChangeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Scaling by 1000000 before the int cast keeps small fractional differences, e.g. 0.0005
     * percent becomes 500.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getChangePercent() * 1000000 - rhs.getChangePercent() * 1000000) :
                (int)(rhs.getChangePercent() * 1000000 - lhs.getChangePercent() * 1000000);
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }
    
}
