/*
 * Shows a quote list requested through loadSummary beside live COMPOSITE index figures, with a
 * dialog listing ten columns that can be toggled. onCreateView binds the views, wires every header
 * and button, builds the column options and turns on four columns. It then starts an
 * ActivityQueueThread, subscribes and matches the headers to the adapter's flags. Packets reaching
 * onMessage are queued on that thread. dispatchMessage hands '<in ' packets to QuoteUpdater and
 * '<bas ' packets to StockListLoader, both posted through handler.
 */
package com.lorlalor.profindo.fragments.summary;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.dialogs.BrokerSearchDialog;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WrongFragmentBrokerActivity extends BaseFragment implements
		View.OnClickListener,
		EventListener {

    /**
     * Holds the queue fed by onMessage; startUpdater replaces it and onDestroy shuts it down.
     */
    private ActivityQueueThread quoteThread = null;

	@InjectView(R.id.lv_all)
	ListView mListView;
	@InjectView(R.id.btn_setting)
	Button btnSetting;
	@InjectView(R.id.btn_search)
	LinearLayout btnSearch;

	@InjectView(R.id.txt_broker_name)
    TextView txtBrokerName;
	@InjectView(R.id.txt_code)
    TextView txtCode;
	@InjectView(R.id.txt_chg)
    TextView txtChg;
	@InjectView(R.id.txt_freq)
    TextView txtFreq;
	@InjectView(R.id.txt_high)
    TextView txtHigh;
	@InjectView(R.id.txt_val)
    TextView txtVal;
	@InjectView(R.id.txt_low)
    TextView txtLow;
	@InjectView(R.id.txt_open)
    TextView txtOpen;
	@InjectView(R.id.txt_percentchg)
    TextView txtChgPercent;
	@InjectView(R.id.txt_vol)
    TextView txtVol;
	@InjectView(R.id.txt_prev)
    TextView txtPrev;
	@InjectView(R.id.txt_last)
    TextView txtLast;

	/**
	 * The last non-zero previous price, kept by QuoteUpdater for quotes that come without one.
	 */
	double indexPrevPrice = 0.0;
	DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
	BrokerSearchDialog dialog;
	PersonalQuoteAdapter adapter;
	/**
	 * Starts empty and is replaced by buildColumns in onCreateView; this is the list handed to
	 * DialogOption.
	 */
	List options = new ArrayList();
	private DialogOption optionDialog;


	/**
	 * One try covers all three calls, so a throwing unsubscribe also skips the subscribe and
	 * setListener calls.
	 */
	private void subscribe() {
		try {
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);			
			TradingConnection.getInstance().setListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Today's date, as dd/MM/yyyy, is sent for both range ends.
	 */
	final void loadSummary(String code) {
		try {
			showProgress();
			String date = dateFormat
					.format(Calendar.getInstance().getTime());
			// Progress is already showing at this point; if this request throws, the catch
			// dismisses it again.
			TradingConnection.getInstance().subscribeBas(code, date, date, this);
		} catch (Exception e) {
			hideProgress();
		}
	}

	private void startUpdater() {
		try {
			// An earlier thread is shut down before the field is replaced, so only the newest one
			// is referenced.
			if (quoteThread != null) quoteThread.shutdown();
			quoteThread = new ActivityQueueThread(this);
			quoteThread.start();
			// A null account throws in toUpperCase after the thread has started; the exception is
			// only printed.
			txtUsername.setText(TradingConnection.getInstance().getAccount()
					.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private List emptyList() {
		return new ArrayList();
	}

	private void showBrokerDialog() {	
		// A new DialogOption is built only when none is open, so repeated taps on the setting
		// button do not stack dialogs. Back presses and outside touches cannot cancel it, and its
		// FilterResultListener receives this fragment.
		if (optionDialog == null || !optionDialog.isShowing()) {
			optionDialog = new DialogOption(getActivity(), options);
			optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			optionDialog.setCancelable(false);
			optionDialog.show();
			optionDialog.setListener(new FilterResultListener(this));
		}
	}

	/**
	 * Each header is shown or set to GONE from the adapter's matching flag, so this has to run
	 * after those flags change. GONE removes a hidden header from the layout rather than leaving a
	 * gap.
	 */
	final void updateColumnVisibility() {
		txtLast.setVisibility(adapter.isLastVisible() ? View.VISIBLE
				: View.GONE);
		txtChg.setVisibility(adapter.isChgVisible() ? View.VISIBLE
				: View.GONE);
		txtChgPercent.setVisibility(adapter.isChgPercentVisible() ? View.VISIBLE
				: View.GONE);
		txtPrev.setVisibility(adapter.isPrevVisible() ? View.VISIBLE
				: View.GONE);
		txtOpen.setVisibility(adapter.isOpenVisible() ? View.VISIBLE
				: View.GONE);
		txtHigh.setVisibility(adapter.isHighVisible() ? View.VISIBLE
				: View.GONE);
		txtLow.setVisibility(adapter.isLowVisible() ? View.VISIBLE
				: View.GONE);
		txtVol.setVisibility(adapter.isVolumeVisible() ? View.VISIBLE
				: View.GONE);
		txtVal.setVisibility(adapter.isValueVisible() ? View.VISIBLE
				: View.GONE);
		txtFreq.setVisibility(adapter.isFreqVisible() ? View.VISIBLE
				: View.GONE);

	}

	/**
	 * Ten toggles, four of them on at start: Last Price, Price Change, Percent Change and Volume.
	 * These are the same four columns onCreateView turns on in the adapter, so keep both in step
	 * when changing the defaults.
	 */
	private List buildColumns() {
		List list = new ArrayList();
		list.add(new ToggleItem("Last Price", true));
		list.add(new ToggleItem("Price Change", true));
		list.add(new ToggleItem("Percent Change", true));
		list.add(new ToggleItem("Previous Price", false));
		list.add(new ToggleItem("Open", false));
		list.add(new ToggleItem("High", false));
		list.add(new ToggleItem("Low", false));
		list.add(new ToggleItem("Volume", true));
		list.add(new ToggleItem("Value", false));
		list.add(new ToggleItem("Frequence", false));
		return list;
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
		// The field is cleared after dismissal, so a second call does nothing until showProgress
		// runs again.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onMessage(String data) {
		try {
			// A null quoteThread throws here; the exception is printed and the packet is dropped.
			quoteThread.enqueue(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	boolean active = true;

	@Override
	public void onConnectionChanged(final boolean connected) {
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
			handler.post(new IdxTimeUpdater(this, message));
		} catch (Exception e) {
		}
	}

	public void dispatchMessage(final String message) {
		try {
			// Other prefixes are ignored, and every exception, including one from a null message,
			// is swallowed.
			if (message.startsWith("<in "))
				onQuoteData(message);
			else
			if (message.startsWith("<bas "))
				onSummaryData(message);
		} catch (Exception e) {
		}
	}

	@Override
	public void onOpen() {
	}

	public void onSummaryData(final String data) {
		try {
			// The bas listener is dropped as soon as one answer arrives; loadSummary passes this
			// fragment to subscribeBas again for the next code.
			TradingConnection.getInstance().removeBasListener(this);
			handler.post(new StockListLoader(this, data));			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClose() {
		showLoginConflictAlert();
	}

	public void onQuoteData(String data) {
		try {
			handler.post(new QuoteUpdater(this, data));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Sort numbers do not follow header order: chg is column 1, percent 2, last 3, prev 4,
		// open 5, high 6, low 7, freq 8, vol 9 and val 10.
		switch (v.getId()) {	

		case R.id.btn_setting:
			showBrokerDialog();
			break;

		case R.id.txt_last:
			adapter.sortByColumn3();
			break;

		case R.id.txt_prev:
			adapter.sortByColumn4();
			break;

		case R.id.txt_high:
			adapter.sortByColumn6();
			break;

		case R.id.txt_open:
			adapter.sortByColumn5();
			break;

		case R.id.txt_percentchg:
			adapter.sortByColumn2();
			break;

		case R.id.txt_chg:
			adapter.sortByColumn1();
			break;

		case R.id.txt_low:
			adapter.sortByColumn7();
			break;

		case R.id.txt_vol:
			adapter.sortByColumn9();
			break;

		case R.id.txt_val:
			adapter.sortByColumn10();
			break;

		case R.id.txt_freq:
			adapter.sortByColumn8();
			break;
		}
	}

	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Made in onCreate, so the adapter, with its rows and visibility flags, outlives a
		// recreated view.
		adapter = new PersonalQuoteAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.wrong_fragment_broker_activity, container,
				false);
		ButterKnife.inject(this, view);

		// setup
		btnSetting.setOnClickListener(this);
		txtLast.setOnClickListener(this);
		txtChg.setOnClickListener(this);
		txtChgPercent.setOnClickListener(this);
		txtPrev.setOnClickListener(this);
		txtOpen.setOnClickListener(this);
		txtHigh.setOnClickListener(this);
		txtLow.setOnClickListener(this);
		txtFreq.setOnClickListener(this);
		txtVol.setOnClickListener(this);
		txtVal.setOnClickListener(this);
		// The search button goes to DialogOpenListener rather than to this class's onClick.
		btnSearch.setOnClickListener(new DialogOpenListener(this));
		mListView.setAdapter(adapter);
		// Rebuilt on every view creation, which resets the toggle list to its defaults.
		options = buildColumns();
		// These four flags match the four toggles that buildColumns turns on; the other six are
		// not set here.
		adapter.setLastVisible(true);
		adapter.setChgVisible(true);
		adapter.setChgPercentVisible(true);
		adapter.setVolumeVisible(true);

		// The thread must exist before subscribing, because onMessage enqueues straight into it.
		startUpdater();
		subscribe();
		adapter.addQuotes(emptyList());
		// Runs after the flags above are set, so the headers match them.
		updateColumnVisibility();
		return view;
	}

	@Override
	public void onDestroy() {
		try {
			// All three calls share one try, so a failure skips the rest, while super.onDestroy
			// runs after it either way.
			TradingConnection.getInstance().onReady();
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			quoteThread.shutdown();
		} catch (Exception e) {
		}
		super.onDestroy();
	}

}
