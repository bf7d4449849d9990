/*
 * Lets the user pick a stock from those MarketData knows, with a search box narrowing the list.
 * Each stock becomes a StockItem holding its code and name plus three empty strings.
 * StockSearchDialogWatcher refills the shared adapter on every text change, and
 * StockSearchItemClickListener hands the tapped item to the StockInfoCallback and closes the
 * dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.DialogStockWatchAdapter;
import com.lorlalor.profindo.dialogs.callbacks.StockInfoCallback;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.Stock;
import com.lorlalor.profindo.model.StockItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StockSearchDialog extends BaseDialog {
    private EditText searchField;
    ListView stockList;
    StockInfoCallback listener;
    DialogStockWatchAdapter adapter;

    public StockSearchDialog(Context context) {
        super(context);
        this.context = context;
        // The adapter is created here so the watcher and the list share one adapter from the
        // start.
        adapter = new DialogStockWatchAdapter(context);
    }

    /**
     * Returns a new list on each call, in the stocks map's iteration order, and no stocks give an
     * empty list. The watcher calls it to rebuild its results.
     */
    final List<StockItem> buildStockList(){

        List<StockItem> stockItems = new ArrayList<StockItem>();

        // One item per stock known from login; a cell's figures come with its quote.
        for (Stock stk : (Collection<Stock>) MarketData.getInstance().stocks.values()) {
            stockItems.add(new StockItem(stk.code, stk.name, "", "", ""));
        }


        return stockItems;
    }

    /**
     * The listener is optional, and without one a tap only closes the dialog.
     */
    public void setStockListener(StockInfoCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stock);

        searchField = (EditText) findViewById(R.id.field_search);
        searchField.addTextChangedListener(new StockSearchDialogWatcher(this));

        this.stockList = (ListView) this.findViewById(R.id.lv_stock);
        this.stockList.setAdapter(adapter);
        this.stockList.setOnItemClickListener(new StockSearchItemClickListener(this));

        adapter.addItems(buildStockList());


    }


}
