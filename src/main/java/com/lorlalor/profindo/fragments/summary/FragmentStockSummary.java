/*
 * Shows one stock's summary table beside live COMPOSITE index figures, both fed from
 * TradingConnection. onCreateView binds the views, wires the header and search clicks, starts a
 * SummaryThread and only then subscribes. Packets reaching onMessage are queued on that thread.
 * dispatchMessage sends '<in ' packets to QuoteDataTask and '<sss ' packets to SummaryDataTask,
 * and both are posted through handler. Choosing a stock in the search dialog calls loadSummary,
 * which shows progress until SummaryDataTask fills the adapter and hides it. The tasks read and
 * write package-visible fields here, such as indexPrevPrice, the two formats, adapter and active.
 */
package com.lorlalor.profindo.fragments.summary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.BrokerQuoteAdapter;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment to display Summary Stock
 */
public class FragmentStockSummary extends BaseFragment implements
		View.OnClickListener,
		EventListener {

	/**
	 * Drains the packets queued by onMessage; startUpdater replaces it and onDestroy shuts it
	 * down.
	 */
	private SummaryThread summaryThread = null;

	@InjectView(R.id.lv_brokerquote)
	ListView mListView;
	@InjectView(R.id.txt_stock_name)
	TextView txtStockName;
	@InjectView(R.id.txt_total)
	TextView txtTotal;
	@InjectView(R.id.txt_buy)
	TextView txtBuy;
	@InjectView(R.id.btn_search)
	LinearLayout btnSearch;
	@InjectView(R.id.txt_sell)
	TextView txtSell;
	@InjectView(R.id.txt_nett)
	TextView txtNett;

	/**
	 * The last non-zero previous index price, kept by QuoteDataTask for packets whose previous
	 * price is zero or unreadable.
	 */
	double indexPrevPrice = 0.0;
	DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
	BrokerQuoteAdapter adapter;
	StockDialog stockDialog;

	private List emptyList() {
		return new ArrayList();
	}

	/**
	 * Requests today's summary for the code; if the request throws, the progress dialog shown just
	 * before is dismissed again, so it does not stay up.
	 */
	final void loadSummary(String code) {
		try {
			showProgress();
			String date = dateFormat
					.format(Calendar.getInstance().getTime());
			TradingConnection.getInstance().subscribeSss(code, date, this);
		} catch (Exception e) {
			hideProgress();
		}
	}

	private void subscribe() {
		try {
			// All three calls share one try, so a throwing unsubscribe also skips the subscribe
			// and setListener calls.
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().setListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startUpdater() {
		try {
			// A thread left from an earlier view of this fragment is shut down before the field is
			// replaced.
			if (summaryThread != null) summaryThread.shutdown();
			summaryThread = new SummaryThread(this);
			summaryThread.start();
			// A null account makes toUpperCase throw after the thread has already started; the
			// exception is only printed and the username stays unset.
			txtUsername.setText(TradingConnection.getInstance().getAccount()
					.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void showSortHint() {
		try {
			Toast.makeText(getActivity(), "Click on Header for Sort Data",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}

	@Override
	public void hideProgress() {
		// Clearing the field after dismissal makes later calls do nothing until showProgress
		// creates a new dialog.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onMessage(String data) {
		try {
			// If summaryThread is still null, the NullPointerException is caught and printed, and
			// the packet is dropped.
			summaryThread.enqueue(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean active = true;

	@Override
	public void onConnectionChanged(final boolean connected) {
		// Only stored here; IdxTimeTask reads it to colour the time green or red.
		this.active = connected;
	}

	@Override
	public void showProgress() {
		// Indeterminate and not cancelable, so back presses do not close it; hideProgress
		// dismisses it.
		progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.",
				true, false);
	}

	@Override
	public void onError(final String message) {
		try {
			handler.post(new IdxTimeTask(this, message));
		} catch (Exception e) {
		}
	}

	public void dispatchMessage(final String message) {
		try {
			// Any other prefix is ignored, and every exception, including one from a null message,
			// is swallowed.
			if (message.startsWith("<in "))
				onQuoteData(message);
			else
			if (message.startsWith("<sss "))
				onSummaryData(message);
		} catch (Exception e) {
		}
	}

	@Override
	public void onOpen() {
	}

	public void onSummaryData(final String data) {
		// The sss listener is removed as soon as one summary arrives; loadSummary passes this
		// fragment to subscribeSss again for the next stock.
		TradingConnection.getInstance().removeSssListener(this);
		handler.post(new SummaryDataTask(this, data));
	}

	@Override
	public void onClose() {
		showLoginConflictAlert();
	}

	public void onQuoteData(String data) {
		try {
			handler.post(new QuoteDataTask(this, data));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Headers map to sort columns in order: buy to the first, sell to the second, nett to the
		// third and total to the fourth.
		switch (v.getId()) {
			case R.id.txt_buy:
				adapter.sortByFirstColumn();
				break;

			case R.id.txt_sell:
				adapter.sortBySecondColumn();
				break;

			case R.id.txt_nett:
				adapter.sortByThirdColumn();
				break;

			case R.id.txt_total:
				adapter.sortByFourthColumn();
				break;
		}
	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created in onCreate rather than onCreateView, so the adapter and its rows outlive a
		// recreated view.
		adapter = new BrokerQuoteAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_stock_summary, container,
				false);
		ButterKnife.inject(this, view);

		// setup
		txtBuy.setOnClickListener(this);
		txtSell.setOnClickListener(this);
		txtNett.setOnClickListener(this);
		txtTotal.setOnClickListener(this);
		btnSearch.setOnClickListener(new StockSearchClickListener(this));
		mListView.setAdapter(adapter);
		// The list starts with no rows until a summary arrives.
		adapter.addItems(emptyList());

		// The thread starts before subscribing because onMessage enqueues straight into it;
		// packets that arrive right after subscribe already find it.
		startUpdater();
		subscribe();
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			// All three calls share one try, so a failure skips the rest, while super.onDestroy
			// runs after it either way.
			TradingConnection.getInstance().onReady();
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);

			summaryThread.shutdown();
		} catch (Exception e) {
		}
		super.onDestroy();
	}
}
