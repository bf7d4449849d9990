/*
 * Lets the user tick stocks from a searchable list. onCreate wires the search field to
 * StockSearchWatcher, which refilters the adapter on each change, and the done row to
 * StockDoneListener, which returns the stocks to the callback; it then loads every stock and
 * counts the selected ones. StockItemToggleListener later changes selectedCount and infoText
 * directly.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.callbacks.StockListCallback;
import com.lorlalor.profindo.model.TradeSummary;

import java.util.List;

/**
 * Dialog untuk menampilkan kode instrumen saham.
 */
public class DialogStockSelection extends BaseDialog {
    /**
     * The caller's full list; filtering never removes from it, and it is what StockDoneListener
     * hands back.
     */
    List stocks;
    StockListCallback listener;
    DialogStockSelection$StockAdapter adapter;
    /**
     * Starts at zero, is raised once per selected stock in onCreate, and is kept in step by the
     * toggle listener afterwards.
     */
    int selectedCount = 0;
    TextView infoText;
    private EditText fieldSearch;
    private LinearLayout layoutStock;
    private ListView listStock;

    public DialogStockSelection(Context context, List stocks) {
        super(context);
        this.stocks = stocks;
        adapter = new DialogStockSelection$StockAdapter(this, context);
    }

    public void setListener(StockListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_stock_1);
        fieldSearch = (EditText) findViewById(R.id.field_search);
        fieldSearch.addTextChangedListener(new StockSearchWatcher(this));
        layoutStock = (LinearLayout) findViewById(R.id.ll_stock);
        layoutStock.setOnClickListener(new StockDoneListener(this));
        listStock = (ListView) findViewById(R.id.lv_stock);
        listStock.setAdapter(adapter);

        adapter.addStocks(stocks);
        infoText = (TextView) findViewById(R.id.txt_info);
        for (int i = 0; i < stocks.size(); i++) {
            if (((TradeSummary) stocks.get(i)).isSelected()) {
                selectedCount++;
            }
        }
        // No upper limit appears in the text: three selected stocks read "3 selected".
        infoText.setText(String.valueOf(selectedCount) + " selected");
    }
}
