/*
 * Implements the sell order form. The user picks an account and a stock through dialogs and types
 * a price and volume; Execute validates these and shows a confirmation dialog whose listener
 * receives the order details. Key listeners sit on the price and volume fields. The
 * package-visible updateSummary, requestAccountInfo and subscribeStock recompute the totals,
 * request the portfolio and follow one stock's order book. Server messages reach onMessage and are
 * queued on a SellOrderQueue worker. dispatchMessage sorts messages by prefix, and each show
 * method posts a runnable to the handler; onDestroy unsubscribes and stops the worker.
 */
package com.lorlalor.profindo.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.OrderBookAdapter;
import com.lorlalor.profindo.dialogs.AccountPickerDialog;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.Notification;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentSell extends BaseFragment implements View.OnClickListener, EventListener{
	@InjectView(R.id.txt_price)EditText fieldPrice;
	@InjectView(R.id.txt_volume)EditText fieldVolume;
	@InjectView(R.id.field_account_id)EditText fieldAccountId;
	@InjectView(R.id.field_stock_code)EditText fieldStockCode;
	@InjectView(R.id.radio_regular)RadioButton radioRegular;
	@InjectView(R.id.radio_cash)RadioButton radioCash;
	@InjectView(R.id.radio_day)RadioButton radioDay;
	@InjectView(R.id.radio_session)RadioButton radioSession;
	@InjectView(R.id.btn_execute)Button btnExecute;
	@InjectView(R.id.btn_clear)Button btnClear;
	@InjectView(R.id.txt_stock_value)TextView txtStockValue;
	@InjectView(R.id.txt_trans_fee)TextView txtTransFee;
	@InjectView(R.id.txt_receivable)TextView txtReceivable;
	@InjectView(R.id.txt_max_sell)TextView txtMaxSell;
	@InjectView(R.id.btn_all_lot)Button btnAllLot;
	@InjectView(R.id.lv_orderbook) ListView mListView;
	/**
	 * Kept so a tap on the account field does not open a second picker while one is showing;
	 * stockDialog works the same way.
	 */
	private AccountPickerDialog accountDialog;
	private StockDialog stockDialog;
	OrderBookAdapter orderBookAdapter;
	/**
	 * Worker that receives every message from onMessage; startQuoteThread replaces it and
	 * onDestroy terminates it.
	 */
	private SellOrderQueue quoteThread = null;
	double indexPrevPrice = 0;
	DecimalFormat wholeFormat = new DecimalFormat("###,###,###,##0");
	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
	boolean connected = true;
	double availableCash = 0;
	double tradingLimit = 0;
	/**
	 * Raw map from stock code to the maximum sellable lots. Values must be Long because fillAllLot
	 * and subscribeStock unbox them with a cast.
	 */
	HashMap maxSellByCode = new HashMap();
	double bookPrevPrice = 0;
		
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. inject runs before listeners are attached to the fields. The queue worker
        // starts before the COMPOSITE subscription, so messages arriving through onMessage already
        // have a queue.
        View view = inflater.inflate(R.layout.fragment_sell, container, false);
        butterknife.ButterKnife.inject(this, view);
        fieldAccountId.setOnClickListener(this);
        fieldStockCode.setOnClickListener(this);
        btnAllLot.setOnClickListener(this);
        radioRegular.setOnClickListener(this);
        radioCash.setOnClickListener(this);
        radioDay.setOnClickListener(this);
        radioSession.setOnClickListener(this);
        btnExecute.setOnClickListener(this);
        btnClear.setOnClickListener(this);
        fieldPrice.setOnKeyListener(new SellPriceKeyListener(this));
        fieldVolume.setOnKeyListener(new SellVolumeKeyListener(this));
        startQuoteThread();
        subscribeComposite();
         
        selectDefaultAccount();
        orderBookAdapter = new OrderBookAdapter(getActivity());
        mListView.setAdapter(orderBookAdapter);
        orderBookAdapter.addEntries(createRows());
        return view;
    }
	
	
	
	
	private void showSellConfirmation(final String accountId, final String settlementType, final String sessionType,
			  final String stockCode, final int price, final int volume){
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            alertDialog
                .setTitle("Sell Order Confirmation?")
                .setMessage("Are your sure to Sell "+stockCode+" "+volume+" Lot @"+price+ "?")
                .setPositiveButton(android.R.string.ok, new SellConfirmListener(this, accountId, settlementType, sessionType,
      			  stockCode, price, volume))
                .setNegativeButton(android.R.string.cancel,new SellCancelListener(this));
                alertDialog.create().show();
		}
		catch(Exception e){
			
		}
	}
	
	
	
	
	private List createRows(){
		List rows = new ArrayList();
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		rows.add(new Notification());
		return rows;
	}
	
	private void showAccountPicker(){
		if(accountDialog == null || !accountDialog.isShowing()){
			accountDialog = new AccountPickerDialog(getActivity());
			accountDialog.setCanceledOnTouchOutside(false);
			accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			accountDialog.show();
			accountDialog.setListener(new SellAccountSelectListener(this));
		}
	}
	
	private void showStockPicker(){
		if(stockDialog == null || !stockDialog.isShowing()){
			stockDialog = new StockDialog(getActivity());
			stockDialog.setCanceledOnTouchOutside(false);
			stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			stockDialog.show();
			stockDialog.setListener(new SellStockSelectListener(this));
		}
	}
	
	
	private void subscribeComposite(){
		try {
			// Unsubscribes before subscribing, so calling this again re-registers instead of
			// adding a second registration.
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().setListener(this);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	private void startQuoteThread(){
		try {
			// Any previous worker is terminated before its replacement starts, so only one queue
			// takes messages. The username label is set after the thread starts, so if getAccount
			// returns null the exception is printed and the worker keeps running.
			if (quoteThread != null) quoteThread.terminate();
			quoteThread = new SellOrderQueue(this);
			quoteThread.start();
			txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	
	private void clearFields(){
		try {
			fieldVolume.setText("");
			fieldPrice.setText("");
			fieldStockCode.setText("");
		}
		catch(Exception e){}
	}
	
	
	private void selectDefaultAccount(){
		try {
			// Uses the first key of the quotes map as the default account. With an empty map the
			// index throws and the exception is swallowed, leaving the field empty and sending no
			// portfolio request.
			String accountId = (String)MarketData.getInstance().quotes.keySet().toArray()[0];
			fieldAccountId.setText(accountId);
			requestAccountInfo();
		}
		catch(Exception e){
			
		}
	}
	
	/**
	 * Sends whatever text the account field holds, so the field must be set first, as
	 * selectDefaultAccount does.
	 */
	final void requestAccountInfo(){
		try {
			String accountId = 
					fieldAccountId.getText().toString();
			TradingConnection.getInstance().requestPortfolio(this, accountId);
		}
		catch(Exception e){}
	}
	
	
	/**
	 * Value is price times volume times 100, the fee is the account's getQuoteValue rate times
	 * value, and receivable is value minus fee. For price 1500 and volume 2, value is 300,000; at
	 * a rate of 0.0015 the fee is 450 and receivable is 299,550. If either field is empty or not a
	 * number, the parse throws and all three labels keep their previous text.
	 */
	final void updateSummary(){
		try {
			final String accountId = fieldAccountId.getText().toString();
			final double stockValue = 
					(Double.parseDouble(fieldPrice.getText().toString())
					*
					(Double.parseDouble(fieldVolume.getText().toString())))
					*
					100;
			double transFee = MarketData.getInstance().getQuoteValue(accountId) * stockValue;
			txtStockValue.setText(wholeFormat.format(stockValue));
			txtTransFee.setText(wholeFormat.format(transFee));
			txtReceivable.setText(wholeFormat.format(stockValue - transFee));
		}
		catch(Exception e){}
	}
	
	
	private void fillAllLot(){
		try {
			// Volume is cleared first, so a code with no entry in maxSellByCode leaves the field
			// empty instead of stale: the null fails to unbox and the exception is caught.
			fieldVolume.setText("");
			String stockCode = fieldStockCode.getText().toString();
			long maxSell = (Long)maxSellByCode.get(stockCode);
			fieldVolume.setText(String.valueOf(maxSell));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Stock code whose order book this fragment follows; null until the first subscribeStock call,
	 * and unsubscribed in onDestroy.
	 */
	private String subscribedCode = null;
	final void subscribeStock(){
		try {
			String stockCode = fieldStockCode.getText().toString();
			try {
				long maxSell = (Long)maxSellByCode.get(stockCode);
				txtMaxSell.setText(String.valueOf(maxSell));
			}
			catch(Exception e){}
			// Leaves the previous stock's order book before following the new one, so at most one
			// order-book subscription from this fragment is open at a time.
			if(subscribedCode != null){
				TradingConnection.getInstance().unsubscribeOrderBook(subscribedCode, this);
			}
			subscribedCode = stockCode;
			TradingConnection.getInstance().subscribeOrderBook(stockCode, this);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	private void executeOrder(){
		try {
			// Checks run in the order account, stock code, price, volume; the first failure marks
			// its field, shows a toast and stops. Price and volume start at 0, so a blank or
			// non-integer entry such as "1500.5" fails the greater-than-zero check.
			int price = 0;
			int volume = 0;
			String accountId = fieldAccountId.getText().toString();
			if(accountId == null || accountId.length() < 2){
				fieldAccountId.setError("Choose Account.");
				Toast.makeText(getActivity(), "Choose Account.", Toast.LENGTH_SHORT).show();
				return;
			}
			String stockCode = fieldStockCode.getText().toString();
			if(stockCode == null || stockCode.length() < 2){
				fieldStockCode.setError("Choose Stock Code.");
				Toast.makeText(getActivity(), "Choose Stock COde.", Toast.LENGTH_SHORT).show();
				return;
			}
			try {
				price = Integer.parseInt(fieldPrice.getText().toString());
			}
			catch(Exception e){}
			if(price <= 0){
				fieldPrice.setError("Wrong Price.");
				Toast.makeText(getActivity(), "Wrong Price.", Toast.LENGTH_SHORT).show();
				return;
			}
			
			try {
				volume = Integer.parseInt(fieldVolume.getText().toString());
			}
			catch(Exception e){}
			if(volume <= 0){
				fieldVolume.setError("Wrong Volume.");
				Toast.makeText(getActivity(), "Wrong volume.", Toast.LENGTH_SHORT).show();
				return;
			}
			
			
			// The settlement and session codes keep their defaults unless the cash or the session
			// radio is checked.
			String settlementType = "0RG";
			if(radioCash.isChecked()){
				settlementType = "0TN";
			}
			
			
			String sessionType = "0";
			if(radioSession.isChecked()){
				sessionType = "S";
			}
			
			try {
				// The displayed account is replaced by its code from MarketData before
				// confirmation. If that lookup throws, the displayed text is passed on unchanged.
				accountId = MarketData.getInstance().getQuoteCode(accountId);
			}
			catch(Exception e){}
			
			this.showSellConfirmation(accountId, settlementType, sessionType, stockCode, price, volume);
		}
		catch(Exception e){}
	}

	@Override
	public void onClick(View v) {
		// Each radio pair is kept mutually exclusive here by setting both buttons explicitly.
		switch(v.getId()){
			case R.id.field_account_id:
				showAccountPicker();
				break;
			case R.id.field_stock_code:
				showStockPicker();
				break;
			case R.id.btn_execute:
				executeOrder();
				break;
			case R.id.btn_clear:
				clearFields();
				break;
			case R.id.radio_regular:
				radioRegular.setChecked(true);
				radioCash.setChecked(false);
				break;
			case R.id.radio_cash:
				radioRegular.setChecked(false);
				radioCash.setChecked(true);
				break;
			case R.id.radio_day:
				radioDay.setChecked(true);
				radioSession.setChecked(false);
				break;
			case R.id.radio_session:
				radioDay.setChecked(false);
				radioSession.setChecked(true);
				break;
			case R.id.btn_all_lot:
				fillAllLot();
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Exceptions are swallowed so that super.onDestroy always runs. A throw partway through
		// skips the remaining cleanup steps.
		try {
			TradingConnection.getInstance().onReady();
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().unsubscribeOrderBook(subscribedCode, this);
			quoteThread.terminate();
		}
		catch(Exception e){}
		super.onDestroy();
	}

	@Override
	public void onMessage(String message) {
		try {
			// Only queues the message. If startQuoteThread never created the worker, the exception
			// is printed and the message is not queued.
			quoteThread.enqueue(message);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void showProgress() {
		// The dialog is indeterminate and not cancelable, so it stays on screen until hideProgress
		// dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), "", "Sending Sell Order. Please Wait.", true, false);
	}

	@Override
	public void hideProgress() {
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onError(String result) {
		try {
			handler.post(new SellIdxTimeUpdater(this, result));
		}
		catch(Exception e){}
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		this.connected = connected;
	}

	@Override
	public void onOpen() {}

	@Override
	public void onClose() {
		showLoginConflictAlert();
	}

	public void dispatchMessage(String message) {
		try {
			// Each prefix includes its trailing space, so a message such as "<inx" does not match
			// "<in ". Messages with no matching prefix are ignored.
			if(message.startsWith("<in ")){ //CASH INFO
				showCashInfo(message);
			}
			else if(message.startsWith("<sell ")){ //SELL RESULT
				showSellResult(message);
			}
			else if(message.startsWith("<portfolio ")){ //PORTFOLIO
				showPortfolio(message);
			}
			else if(message.startsWith("<ob ")){ //ORDER BOOK
				showOrderBook(message);
			}
		}
		catch(Exception e){
		}
	}
	
	
	
	/**
	 * Every show method posts its runnable to the handler, so the views are updated on the
	 * handler's thread rather than the caller's.
	 */
	public void showCashInfo(final String message){
		try {
			handler.post(new SellQuoteUpdater(this, message));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	public void showSellResult(final String message){
		handler.post(new SellStatusToast(this, message));
	}
	

	
	public void showPortfolio(final String message){
		TradingConnection.getInstance().removePortfolioListener(this);
		handler.post(new SellDataUpdater(this, message));
	}
	
	
	public void showOrderBook(final String message){
		try {
			handler.post(new SellOrderBookUpdater(this, message));
		}
		catch(Exception e){}
	}
}
