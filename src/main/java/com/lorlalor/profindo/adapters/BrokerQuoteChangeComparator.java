/*
 * Sorts StockInfo by getChange, smallest first when the adapter's ascending flag is set and
 * largest first otherwise. The flag is read on each comparison, so flipping it takes effect at the
 * next sort.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.StockInfo;

import java.util.Comparator;

class BrokerQuoteChangeComparator implements Comparator
{
    final BrokerQuoteAdapter adapter;

    BrokerQuoteChangeComparator(BrokerQuoteAdapter adapter)
    {
        this.adapter = adapter;
    }

    public int compareItems(StockInfo t1, StockInfo t2)
    {
        if (adapter.ascending)
        {
            return Double.compare(t1.getChange(), t2.getChange());
        } else
        {
            return Double.compare(t2.getChange(), t1.getChange());
        }
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareItems((StockInfo)lhs, (StockInfo)rhs);
    }
}
