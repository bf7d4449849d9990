/*
 * Ranks StockInfo by getLastPrice: with ascending set, 10.0 sorts before 12.5, and otherwise the
 * arguments are swapped so 12.5 comes first. compare casts both sides, so a list holding any other
 * type throws ClassCastException.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.StockInfo;

import java.util.Comparator;

class BrokerQuoteLastPriceComparator implements Comparator
{
    final BrokerQuoteAdapter adapter;

    BrokerQuoteLastPriceComparator(BrokerQuoteAdapter adapter)
    {
        this.adapter = adapter;
    }

    public int compareItems(StockInfo t1, StockInfo t2)
    {
        if (adapter.ascending)
        {
            return Double.compare(t1.getLastPrice(), t2.getLastPrice());
        } else
        {
            return Double.compare(t2.getLastPrice(), t1.getLastPrice());
        }
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareItems((StockInfo)lhs, (StockInfo)rhs);
    }
}
