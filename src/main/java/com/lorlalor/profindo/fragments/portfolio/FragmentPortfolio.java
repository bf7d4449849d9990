/*
 * Shows the trading portfolio of one account: summary figures, a per-stock table whose columns the
 * user can toggle, and a live index quote. Server messages arrive in onMessage and are queued to a
 * MessageQueueThread. They come back through dispatch, which hands quote and portfolio packets to
 * QuoteUpdater and PortfolioUpdater, posted on handler. Account choice flows through
 * AccountPickerDialog and AccountSelectCallback into loadPortfolio. Column choice flows through
 * DialogPortfolio and FilterCallback into the adapter and the header labels.
 */
package com.lorlalor.profindo.fragments.portfolio;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PortfolioAdapter;
import com.lorlalor.profindo.dialogs.AccountPickerDialog;
import com.lorlalor.profindo.dialogs.DialogPortfolio;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.Selection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentPortfolio extends BaseFragment implements
		View.OnClickListener, EventListener {

	/**
	 * Created in onCreate and shared with FilterCallback and PortfolioUpdater, which toggle its
	 * column flags and refill its rows.
	 */
	PortfolioAdapter adapter;
	/**
	 * Column Selection list handed to the settings dialog and replaced by FilterCallback with the
	 * user's choices.
	 */
	List portfolioList=new ArrayList();
	private AccountPickerDialog accountDialog;
	private DialogPortfolio settingDialog;
	 
	@InjectView(R.id.txt_ratio)
	TextView txtRatio;
	@InjectView(R.id.txt_equity)
	TextView txtEquity;
	@InjectView(R.id.txt_nettDone)
	TextView txtNettDone;
	@InjectView(R.id.txt_cashT3)
	TextView txtCashT3;
	@InjectView(R.id.txt_account)
	TextView txtAccount;
	@InjectView(R.id.txt_vshares)
	TextView txtVshares;
	@InjectView(R.id.txt_stockValue)
	TextView txtStockValue;
	@InjectView(R.id.txt_chg)
	TextView txtChg;
	@InjectView(R.id.txt_tradingLimit)
	TextView txtTradingLimit;
	@InjectView(R.id.txt_chgpercent)
	TextView txtChgPercent;
	@InjectView(R.id.txt_high)
	TextView txtHigh;
	@InjectView(R.id.txt_prev)
	TextView txtPrev;
	@InjectView(R.id.txt_avg)
	TextView txtAvg;
	@InjectView(R.id.txt_sval)
	TextView txtSval;
	@InjectView(R.id.txt_low)
	TextView txtLow;
	@InjectView(R.id.txt_name)
	TextView txtName;
	@InjectView(R.id.txt_vlot)
	TextView txtVlot;
	@InjectView(R.id.txt_gl)
	TextView txtGl;
	@InjectView(R.id.txt_last)
	TextView txtLast;
	
	@InjectView(R.id.btn_account)
	Button btnAccount;
	@InjectView(R.id.btn_refresh)
	Button btnRefresh;
	@InjectView(R.id.btn_setting)
	Button btnSetting;
	
	@InjectView(R.id.lv_portfolio)
	ListView mListView;
	
	
	
	/**
	 * Null until startWorker runs, so an onMessage call before then fails inside its own try.
	 */
	private MessageQueueThread worker = null;
	

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 
		View view = inflater.inflate(R.layout.fragment_portfolio, container,
				false);
		// The @InjectView fields stay null until this call, so every use of them must come after
		// it.
		butterknife.ButterKnife.inject(this,view); 
		
		btnRefresh.setOnClickListener(this); 
		btnAccount.setOnClickListener(this); 
		btnSetting.setOnClickListener(this); 
		
		portfolioList=buildColumnList();
		mListView.setAdapter(adapter);
		// These five flags mirror the five entries that buildColumnList marks true, so the table
		// and the settings dialog agree on first display; change both together.
		adapter.setAvgVisible(true);
		adapter.setLastVisible(true);
		adapter.setVlotVisible(true);
		adapter.setGlVisible(true);
		adapter.setVsharesVisible(true);
		

		// The worker starts before the subscription, so messages that arrive right after
		// subscribing find a queue waiting.
		startWorker(); 
		subscribeData();
		
		updateColumnVisibility(); 

		Toast.makeText(getActivity(), "Please Select Account on Top for Order List.", Toast.LENGTH_SHORT).show();
		
		
		// Runs after the listeners are set, so the default account's load goes through the same
		// path as a manual refresh.
		loadDefaultAccount();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 
		case R.id.btn_setting:
			showSettingDialog();
			break;
		case R.id.btn_account:
			showAccountDialog();
			break;
		case R.id.btn_refresh:
			refreshPortfolio();
			break;
		 
		default:
			break;
		}
	}
	
	private void showAccountDialog()
	{
		// A new dialog is built only when none is showing, so repeated taps while it is open do
		// nothing.
		if(this.accountDialog==null || !this.accountDialog.isShowing())
		{
			this.accountDialog = new AccountPickerDialog(this.getActivity());
			this.accountDialog.setCanceledOnTouchOutside(false);
			this.accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			this.accountDialog.show();
			accountDialog.setListener(new AccountSelectCallback(this));
		}
	}
	
	private void showSettingDialog()
	{
		if(this.settingDialog==null || !this.settingDialog.isShowing())
		{
			// The dialog receives the current column list, so it opens with the choices last
			// applied by FilterCallback.
			this.settingDialog = new DialogPortfolio(this.getActivity(), portfolioList);
			this.settingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			this.settingDialog.setCancelable(false);
			this.settingDialog.show();
			
			settingDialog.setListener(new FilterCallback(this));
		}
	}
	

	/**
	 * Keeps each header label in step with its adapter column flag. A flag that is off removes the
	 * label with GONE, so it takes no space.
	 */
	final void updateColumnVisibility()
	{
		txtAvg.setVisibility((adapter.isAvgVisible())?View.VISIBLE:View.GONE);
		txtLast.setVisibility((adapter.isLastVisible())?View.VISIBLE:View.GONE);
		txtChg.setVisibility((adapter.isChgVisible())?View.VISIBLE:View.GONE);
		txtChgPercent.setVisibility((adapter.isChgPercentVisible())?View.VISIBLE:View.GONE);
		txtHigh.setVisibility((adapter.isHighVisible())?View.VISIBLE:View.GONE);
		txtLow.setVisibility((adapter.isLowVisible())?View.VISIBLE:View.GONE);
		txtPrev.setVisibility((adapter.isPrevVisible())?View.VISIBLE:View.GONE);
		txtVlot.setVisibility((adapter.isVlotVisible())?View.VISIBLE:View.GONE);
		txtVshares.setVisibility((adapter.isVsharesVisible())?View.VISIBLE:View.GONE);
		txtSval.setVisibility((adapter.isSvalVisible())?View.VISIBLE:View.GONE);
		txtGl.setVisibility((adapter.isGlVisible())?View.VISIBLE:View.GONE);
	} 
	
	/**
	 * These labels are the keys FilterCallback compares against; the boolean is the initial
	 * selection state.
	 */
	private  List buildColumnList()
	{
		List list=new ArrayList();
		 
		list.add(new Selection("Average",true));
		list.add(new Selection("Last",true));
		list.add(new Selection("Change",false));
		list.add(new Selection("Change(%)",false));
		list.add(new Selection("High",false));
		list.add(new Selection("Low",false));
		list.add(new Selection("Previous",false));
		list.add(new Selection("Vol(Lot)",true));
		list.add(new Selection("Vol(Shares)",true));
		list.add(new Selection("Stock Value",false));
		list.add(new Selection("G/L Price",true));
		
		
		return list;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built here because onCreate runs before onCreateView, where the adapter is first
		// attached to the list.
		adapter = new PortfolioAdapter(getActivity());
	}

	/**
	 * Takes the first key of MarketData's quotes map as the default account. With an empty map the
	 * array index throws, the catch swallows it, and nothing is loaded.
	 */
	private void loadDefaultAccount() {
		try {
			String account = (String) MarketData.getInstance().quotes.keySet()
					.toArray()[0];
			this.btnAccount.setText(account);
			this.txtAccount.setText(account);
			this.txtName.setText(
					MarketData.getInstance().getQuoteName(account));
			refreshPortfolio();			
		} catch (Exception e) {
		}
	}
 

	/**
	 * Reloads the account shown in txtAccount. Text of zero or one character, such as an empty
	 * label before any account is chosen, is skipped.
	 */
	final void refreshPortfolio() {
		try {
			String account = this.txtAccount.getText().toString();
			if ((account != null) && (account.length() > 1))
				loadPortfolio(account);
		} catch (Exception e) {
		}
	}

	/**
	 * Shows the progress dialog and sends the request. PortfolioUpdater hides the dialog once the
	 * reply is drawn, and a request that throws hides it immediately.
	 */
	final void loadPortfolio(final String acc) {
		try {			
			showProgress();
			TradingConnection.getInstance().requestPortfolio(this,acc);
			
		} catch (Exception e) {
			hideProgress();
		}
	}

	@Override
	public void showProgress() {
		// The dialog is indeterminate and not cancelable, so it stays up until hideProgress runs.
		progressDialog = ProgressDialog.show(getActivity(), "",
				"Please Wait.", true, false);
	}

	@Override
	public void hideProgress() {
		// Checking for a showing dialog means a second hide, or a hide with no dialog, does
		// nothing.
		if ((progressDialog != null) && (progressDialog.isShowing())) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	private void startWorker() {
		try {
			// Any earlier worker is stopped before it is replaced, so at most one worker drains
			// messages for this fragment.
			if (worker != null) worker.stopWorker();
			worker = new MessageQueueThread(this);
			worker.start();
			
			this.txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
 

	private void subscribeData() {
		try {

			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE",
					this);
			TradingConnection.getInstance().subscribeInfo("COMPOSITE",
					this);
			TradingConnection.getInstance().setListener(this);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	 

	@Override
	public void onDestroy() { 

		// All teardown steps share one try, so an exception in one step skips the steps after it.
		// super.onDestroy still runs because it sits outside the try.
		try {
			TradingConnection.getInstance().onReady();
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE",
					this);
			worker.stopWorker();

		} catch (Exception e) {
		}
		super.onDestroy();
	}
	 
	
	@Override
	public void onOpen() {
	 
	}
	@Override
	public void onClose() {
		showLoginConflictAlert();
	}

	
	@Override
	public void onConnectionChanged(boolean connected) {
		this.active = connected;
	}

	/**
	 * Written by onConnectionChanged and read by TimeUpdater to colour the time label.
	 */
	boolean active = true;

	@Override
	public void onError(String msg) {
		try {
			// The message is shown as the time text through TimeUpdater, posted on handler rather
			// than set directly.
			handler.post(new TimeUpdater(this,msg));
		} catch (Exception e) {
		}

	}

	@Override
	public void onMessage(String msg) {

		try {
			// This callback only enqueues the message; parsing and dispatch happen on the worker
			// thread.
			worker.enqueue(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Last nonzero previous index price seen in a quote; QuoteUpdater falls back to it when a
	 * packet carries none.
	 */
	double indexPrevPrice = 0;

	// Routes a queued server message to the quote or portfolio handler by its tag.
	public void dispatch(String msg) {
		// Runs on the worker thread, and messages with any other opening tag are ignored.
		try {
			if (msg.startsWith("<in ")) {
				updateQuote(msg);
			} else if (msg.startsWith("<portfolio ")) {
				updatePortfolio(msg);
			}
		} catch (Exception e) {
		}

	}

	public void updateQuote(String msg) {
		try {
			// Posted so that the view updates run through handler instead of on the worker thread.
			handler.post(new QuoteUpdater(this,msg));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void updatePortfolio(String msg) {
		TradingConnection.getInstance().removePortfolioListener(
				this);
		handler.post(new PortfolioUpdater(this,msg));
	}

	/**
	 * Shared by the updaters. integerFormat groups thousands and drops decimals, so 1234567.8
	 * becomes 1,234,568. decimalFormat keeps two decimal places, so 1234.5 becomes 1,234.50.
	 */
	DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

}
