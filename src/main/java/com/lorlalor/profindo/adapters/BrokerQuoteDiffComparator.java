/*
 * Orders StockInfo by getDiff with Double.compare, so NaN sorts after every number when ascending
 * and before them when descending. Descending swaps the arguments, and the adapter's ascending
 * flag is read on every call.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.StockInfo;

import java.util.Comparator;

class BrokerQuoteDiffComparator implements Comparator
{
    final BrokerQuoteAdapter adapter;

    BrokerQuoteDiffComparator(BrokerQuoteAdapter adapter)
    {
        this.adapter = adapter;
    }

    public int compareItems(StockInfo t1, StockInfo t2)
    {
        if (adapter.ascending)
        {
            return Double.compare(t1.getDiff(), t2.getDiff());
        } else
        {
            return Double.compare(t2.getDiff(), t1.getDiff());
        }
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareItems((StockInfo)lhs, (StockInfo)rhs);
    }
}
