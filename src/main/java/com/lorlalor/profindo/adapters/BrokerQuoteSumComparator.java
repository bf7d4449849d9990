/*
 * Compares StockInfo by getSum, honouring the adapter's ascending flag at each call.
 * Double.compare treats 0.0 as greater than -0.0 and NaN as equal to itself, so those sums still
 * get a fixed order.
 */
package com.lorlalor.profindo.adapters;

import com.lorlalor.profindo.model.StockInfo;

import java.util.Comparator;

class BrokerQuoteSumComparator implements Comparator
{
    final BrokerQuoteAdapter adapter;

    BrokerQuoteSumComparator(BrokerQuoteAdapter adapter)
    {
        this.adapter = adapter;
    }

    public int compareItems(StockInfo t1, StockInfo t2)
    {
        if (adapter.ascending)
        {
            return Double.compare(t1.getSum(), t2.getSum());
        } else
        {
            return Double.compare(t2.getSum(), t1.getSum());
        }
    }

    public int compare(Object lhs, Object rhs)
    {
        return compareItems((StockInfo)lhs, (StockInfo)rhs);
    }
}
