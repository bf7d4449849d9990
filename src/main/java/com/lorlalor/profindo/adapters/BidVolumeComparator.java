package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

/**
 * Orders quotes by bid volume, following the adapter's ascending flag at each comparison.
 */
class BidVolumeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    BidVolumeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Truncation to int makes volumes less than 1 apart compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        return adapter.ascending ? (int)(lhs.getBidVolume() - rhs.getBidVolume()) :
                (int)(rhs.getBidVolume() - lhs.getBidVolume());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
