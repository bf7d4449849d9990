/*
 * Shows a candlestick chart for one stock and reacts to trading-server messages. onCreateView
 * binds the views, subscribes to COMPOSITE info and starts a MessageQueueThread, and
 * onActivityCreated then builds the chart. Incoming messages are queued on that thread, and
 * handleMessage routes a message by its prefix to parsers posted on handler. The range buttons set
 * pointCount over the 600 preallocated candle slots and redraw the chart.
 */
package com.lorlalor.profindo.fragments.information;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;

import org.stockchart.StockChartView;
import org.stockchart.core.Area;
import org.stockchart.core.Axis.Side;
import org.stockchart.series.Series;
import org.stockchart.series.renderers.CandlestickStockRenderer;
import org.stockchart.utils.StockDataGenerator;

public class FragmentCharts extends BaseFragment implements View.OnClickListener,
		EventListener {

	@InjectView(R.id.btn_1_year)
	Button btn1Year;

	@InjectView(R.id.btn_3_years)
	Button btn3Years;

	@InjectView(R.id.btn_6_months)
	Button btn6Months;

	@InjectView(R.id.btn_search)
	LinearLayout btnSearch;

	@InjectView(R.id.chart_view)
	StockChartView chart;

	@InjectView(R.id.txt_stock_name)
	TextView txtStockName;

	/**
	 * 0 is six months, 1 one year and 2 three years; it starts at 2 to match the initial
	 * pointCount of 600.
	 */
	private int chartRange = 2;

	private StockDialog searchDialog;

	/**
	 * The single worker for incoming server messages; startChartLoader shuts down the previous one
	 * before replacing it, and onDestroy shuts it down.
	 */
	private MessageQueueThread chartUpdater = null;

	double indexPrevPrice = 0;

	/**
	 * Groups thousands with no decimals, so 1234567 becomes "1,234,567"; the 0.00 pattern below
	 * turns 1234.5 into "1,234.50".
	 */
	DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");

	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

	boolean active = true;

	/**
	 * Sized for the largest range, 600; setupChart fills every slot with a Point so that no slot
	 * is null.
	 */
	StockDataGenerator.Point[] candles = new StockDataGenerator.Point[600];

	/**
	 * The number of candles for the chosen range: 100, 200 or 600, set by the range buttons.
	 */
	int pointCount = 600;

	/** How many candles the last loaded stock filled; slots past it are not plotted. */
	int candleCount = 0;

	/**
	 * Needs chart to be bound, so it runs from onActivityCreated, which comes after onCreateView.
	 * It builds one area holding one candlestick series, with the price axis on the right, fed by
	 * a ChartDataSource over this fragment.
	 */
	private void setupChart() {
		for (int i = 0; i < candles.length; i++) {
			candles[i] = new StockDataGenerator.Point();
		}

		Area area = chart.addArea();
		Series series = chart.addSeries(area);
		series.setRenderer(new CandlestickStockRenderer());

		series.setName("price");
		series.setYAxisSide(Side.RIGHT);

		series.setPointAdapter(new ChartDataSource(this));
	}

	/**
	 * Shows progress and asks the connection to load the chart for code, with this fragment as the
	 * listener; if the request throws, the progress is hidden again.
	 */
	final void loadStock(String code) {
		try {
			showProgress();
			TradingConnection.getInstance().requestLoadChart(this, code);
		} catch (Exception e) {
			hideProgress();
		}
	}

	private void resetRangeButtons() {
		btn6Months.setTextColor(getResources().getColor(android.R.color.white));
		btn1Year.setTextColor(getResources().getColor(android.R.color.white));
		btn3Years.setTextColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			if (searchDialog == null || !searchDialog.isShowing()) {
				searchDialog = new StockDialog(getActivity());
				searchDialog.setCanceledOnTouchOutside(false);
				searchDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.R.color.transparent));
				searchDialog.show();

				searchDialog.setListener(new StockSelectListener(this));
			}
			break;
		case R.id.btn_6_months:
			chartRange = 0;
			resetRangeButtons();
			btn6Months.setTextColor(getResources().getColor(R.color.blue));
			// Six months shows 100 of the 600 candle slots; invalidate redraws the chart after the
			// count changes.
			pointCount = 100;
			chart.invalidate();
			break;
		case R.id.btn_1_year:
			chartRange = 1;
			resetRangeButtons();
			btn1Year.setTextColor(getResources().getColor(R.color.blue));
			pointCount = 200;
			chart.invalidate();
			break;
		case R.id.btn_3_years:
			chartRange = 2;
			resetRangeButtons();
			btn3Years.setTextColor(getResources().getColor(R.color.blue));
			pointCount = 600;
			chart.invalidate();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		setupChart();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_charts, container, false);
		butterknife.ButterKnife.inject(this, root);

		btnSearch.setOnClickListener(this);
		btn6Months.setOnClickListener(this);
		btn1Year.setOnClickListener(this);
		btn3Years.setOnClickListener(this);

		registerListeners();

		startChartLoader();

		return root;
	}

	@Override
	public void onDestroy() {
		// The calls run in order, so an exception from one skips the ones after it; every
		// exception, including one from a null chartUpdater, is ignored.
		try {
			TradingConnection.getInstance().onReady();
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			chartUpdater.shutdown();
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	private void registerListeners() {
		try {
			// Unsubscribing first means a view recreated on the same fragment re-subscribes rather
			// than registering twice.
			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
			TradingConnection.getInstance().setListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startChartLoader() {
		try {
			if (chartUpdater != null) chartUpdater.shutdown();
			chartUpdater = new MessageQueueThread(this);
			chartUpdater.start();
			txtUsername.setText(TradingConnection.getInstance().getAccount()
					.toUpperCase());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMessage(String m) {
		try {
			// Hands the message to the worker's queue instead of handling it on the caller's
			// thread; before startChartLoader runs, the null worker throws and the stack trace is
			// printed.
			chartUpdater.enqueue(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onOpen() {
	}

	@Override
	public void onError(String error) {
		try {
			handler.post(new IndexTimeUpdater(this, error));
		} catch (Exception e) {

		}
	}

	@Override
	public void onConnectionChanged(boolean connected) {
		active = connected;
	}

	@Override
	public void onClose() {
		showLoginConflictAlert();
	}

	public void handleMessage(String m) {
		try {
			// Routes by prefix: "<in " is a quote update and "<loadchart " is a chart-history
			// reply; any other message, or a null one, is dropped.
			if (m.startsWith("<in ")) {
				showInfo(m);
			} else if (m.startsWith("<loadchart ")) {
				showChart(m);
			}
		} catch (Exception e) {

		}
	}

	public void showChart(String response) {
		TradingConnection.getInstance().removeLoadChartListener(this);
		handler.post(new HistoryParser(this, response));
	}

	public void showInfo(String response) {
		try {
			handler.post(new QuoteUpdater(this, response));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
