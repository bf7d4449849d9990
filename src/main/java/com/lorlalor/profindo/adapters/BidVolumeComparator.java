/*
 * Orders TradeSummary rows by bid volume, ascending or descending according to the shared
 * adapter's ascending flag at the moment of each comparison.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.TradeSummary;

import java.util.Comparator;

class BidVolumeComparator implements Comparator<TradeSummary> {

    final PersonalQuoteAdapter adapter;

    BidVolumeComparator(PersonalQuoteAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Double.compare keeps every difference, however small, and ties compare as equal.
     */
    public int compareItems(TradeSummary lhs, TradeSummary rhs) {
        // For descending the operands trade places, so volumes 500 and 200 compare positive when
        // ascending and negative when descending.
        return adapter.ascending ? Double.compare(lhs.getBidVolume(), rhs.getBidVolume()) :
                Double.compare(rhs.getBidVolume(), lhs.getBidVolume());
    }

    @Override
    public int compare(TradeSummary lhs, TradeSummary rhs) {
        return compareItems(lhs, rhs);
    }

}
