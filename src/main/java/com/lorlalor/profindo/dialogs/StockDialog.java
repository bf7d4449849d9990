/*
 * Picks one stock from all stocks held by MarketData. On first show, onCreate copies the
 * singleton's stocks into code/name Pairs for a DialogStockAdapter, hooks the search field to
 * StockDialogSearchWatcher, and lets StockItemClickListener send the tapped Pair to the
 * ValueCallback and close.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.DialogStockAdapter;
import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.Stock;
import com.lorlalor.profindo.model.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StockDialog extends BaseDialog {
    ValueCallback listener;
    ListView listView;
    DialogStockAdapter adapter;

    private EditText searchField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stock);
        searchField = (EditText) findViewById(R.id.field_search);
        searchField.addTextChangedListener(new StockDialogSearchWatcher(this));
        // Built here rather than in the constructor, so the list reflects MarketData's stocks at
        // first show, not at construction.
        adapter = new DialogStockAdapter(context, loadStocks());
        listView = (ListView) findViewById(R.id.lv_stock);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new StockItemClickListener(this));
    }

    public StockDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Order follows the iteration order of the MarketData stocks map; an empty map gives an empty
     * list.
     */
    private List loadStocks() {
        List items = new ArrayList();
        Iterator it = MarketData.getInstance().stocks.values().iterator();
        while (it.hasNext()) {
            Stock stock = (Stock) it.next();
            items.add(new Pair(stock.code, stock.name));
        }
        return items;
    }

    public void setListener(ValueCallback listener) {
        this.listener = listener;
    }
}
