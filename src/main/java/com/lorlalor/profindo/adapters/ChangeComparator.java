package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by absolute change, last minus previous price, per the adapter's ascending flag.
 */
class ChangeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    ChangeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Scaling by 1000000 before the int cast keeps fractional differences, e.g. 0.25 becomes
     * 250000.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getChange() * 1000000 - rhs.getChange() * 1000000) :
                (int)(rhs.getChange() * 1000000 - lhs.getChange() * 1000000);
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
