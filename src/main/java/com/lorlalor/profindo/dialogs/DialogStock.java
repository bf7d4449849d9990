/*
 * Lets the user pick a stock from a searchable list. onCreate builds the rows from every value in
 * the shared MarketData board map as code-name pairs. It wires the search field to a text watcher
 * and the list to an item click handler. The click handler passes the chosen pair to the callback
 * given through setSelectListener.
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
import java.util.Collection;
import java.util.List;

public class DialogStock extends BaseDialog {
	
	private EditText searchField;
	ListView stockList;
	DialogStockAdapter stockAdapter;
	/**
	 * Receives the chosen code-name pair; when null, a pick only closes the dialog.
	 */
	ValueCallback selectListener;
	
	//--- Constructor ----------------------------
	public DialogStock(Context context) {
		super(context);
		this.context = context;
	}
	
	//--- Private methods ------------------------
	private List loadStocks(){
		// Built fresh on each onCreate in the board map's value order; an empty map gives an empty
		// list.
		List items = new ArrayList();
		MarketData md = MarketData.getInstance();
		for (Stock stk : (Collection<Stock>) md.boardMap.values()) {
			items.add(new Pair(stk.code, stk.name));
		}
		
		return items;
	}

	//--- Public methods -------------------------
	public void setSelectListener(ValueCallback selectListener) {
		this.selectListener = selectListener;
	}
	
	//--- Event handlers -------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// No TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content View
		setContentView(R.layout.dialog_stock);
		
		searchField = (EditText) findViewById(R.id.field_search);
		searchField.addTextChangedListener(new StockDialogSearchWatcher(this));
		stockAdapter = new DialogStockAdapter(context, loadStocks());
				
		stockList = (ListView) findViewById(R.id.lv_stock);
		stockList.setAdapter(stockAdapter);
		stockList.setOnItemClickListener(new DialogStockItemClickListener(this));
	}
	
}
