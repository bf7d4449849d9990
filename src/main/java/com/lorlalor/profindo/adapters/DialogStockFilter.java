/*
 * Filters the dialog adapter's allItems by key prefix and hands the result to displayedItems.
 * android.widget.Filter runs performFiltering on a worker thread and then publishResults on the UI
 * thread, which swaps the list in and refreshes the adapter.
 */
package com.lorlalor.profindo.adapters;

import android.widget.Filter;

import com.lorlalor.profindo.model.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class DialogStockFilter extends Filter
{
    final DialogStockAdapter adapter;

    DialogStockFilter(DialogStockAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * A null or empty query returns the full allItems list. Otherwise items of allItems are kept
     * whose key starts with the query, ignoring case. For example, "bb" keeps the key "BBCA".
     */
    protected android.widget.Filter.FilterResults performFiltering(CharSequence constraint)
    {
        FilterResults results = new FilterResults();
        if (constraint == null || constraint.length() == 0)
        {
            results.values = adapter.allItems;
            results.count = adapter.allItems.size();
            return results;
        }
        ArrayList list = new ArrayList();
        Iterator iterator = adapter.allItems.iterator();
        do
        {
            if (!iterator.hasNext())
                break;
            Pair pair = (Pair)iterator.next();
            // Both the key and the query are upper-cased on each pass, and a Pair whose key is
            // null throws NullPointerException here.
            if (pair.getKey().toUpperCase().startsWith(constraint.toString().toUpperCase()))
                list.add(pair);
        } while (true);
        results.values = list;
        results.count = list.size();
        return results;
    }

    protected void publishResults(CharSequence constraint, FilterResults results)
    {
        // A zero count, including an empty query over an empty allItems, leaves displayedItems as
        // it was and only invalidates the adapter.
        if (results.count == 0)
        {
            adapter.notifyDataSetInvalidated();
            return;
        } else
        {
            // On the empty-query path this is allItems itself, so displayedItems then shares that
            // list instead of holding a separate one.
            adapter.displayedItems = (List)results.values;
            adapter.notifyDataSetChanged();
            return;
        }
    }
}
