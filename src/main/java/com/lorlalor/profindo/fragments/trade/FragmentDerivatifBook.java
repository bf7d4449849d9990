/*
 * Shows a chosen derivative symbol's order book, trade book, quote and candlestick chart, along
 * with COMPOSITE index status, using the same complete-book layout. onMessage hands each
 * connection message to a DerivMessageQueueThread. dispatchMessage routes queued messages by tag,
 * and each handler posts a task built on this fragment to handler. onCreate makes the adapters,
 * onCreateView injects the views, opens the dialog and starts the worker and COMPOSITE
 * subscription, and onActivityCreated builds the chart. Symbol streams begin only in changeSymbol
 * and end in onDestroy.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.CompleteBookAdapter;
import com.lorlalor.profindo.adapters.TradeBookAdapter;
import com.lorlalor.profindo.dialogs.DialogStock;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.stockchart.StockChartView;
import org.stockchart.core.Area;
import org.stockchart.core.Axis.Side;
import org.stockchart.series.Series;
import org.stockchart.series.renderers.CandlestickStockRenderer;
import org.stockchart.utils.StockDataGenerator;

public class FragmentDerivatifBook extends BaseFragment implements EventListener {

    CompleteBookAdapter bookAdapter;
    TradeBookAdapter secondBookAdapter;
    /**
     * 100 slots, each filled with a fresh Point by initChart so that none is null.
     */
    StockDataGenerator.Point[] chartSeries = new StockDataGenerator.Point[100];
    DialogStock stockDialog;

    @InjectView(R.id.btn_search) LinearLayout btnSearch;

    @InjectView(R.id.txt_stock_name) TextView txtStockName;
    @InjectView(R.id.txt_value) TextView txtValue;
    @InjectView(R.id.txt_chg) TextView txtChg;
    @InjectView(R.id.txt_volume) TextView txtVolume;
    @InjectView(R.id.txt_marketcap) TextView txtMarketCap;

    @InjectView(R.id.txt_last) TextView txtLast;
    @InjectView(R.id.txt_prev) TextView txtPrev;
    @InjectView(R.id.txt_open) TextView txtOpen;
    @InjectView(R.id.txt_high) TextView txtHigh;
    @InjectView(R.id.txt_low) TextView txtLow;

    @InjectView(R.id.lv_top) ListView mListView;
    @InjectView(R.id.lv_bottom) ListView mTradeListView;

    @InjectView(R.id.chart_view) StockChartView chart;

    /**
     * Started by startRefreshThread, which first shuts down any earlier worker, and stopped in
     * onDestroy.
     */
    private DerivMessageQueueThread refreshThread = null;

    double indexPrevPrice = 0.0;
    /**
     * Thousands grouping with no fraction, so 9876543 prints as 9,876,543 in a comma-grouping
     * locale. decimalFormat adds two places, so 0.5 prints as 0.50.
     */
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    boolean active=true;
    /**
     * Null until changeSymbol first runs, and onDestroy unsubscribes symbol streams only when this
     * is non-null.
     */
    private String currentSymbol=null;
    double prevPrice=0.0;

    /**
     * Runs from onActivityCreated because chart is injected in onCreateView, which comes first.
     * Adds one area with a right-axis candlestick series named price, whose point adapter is a
     * DerivatifChartSource built on this fragment.
     */
    private void initChart() {
        for (int i = 0; i < 100; i++)
            chartSeries[i] = new StockDataGenerator.Point();

        Area chartArea = chart.addArea();

        Series priceSeries = chart.addSeries(chartArea);
        priceSeries.setRenderer(new CandlestickStockRenderer());
        priceSeries.setName("price");
        priceSeries.setYAxisSide(Side.RIGHT);
        priceSeries.setPointAdapter(new DerivatifChartSource(this));
    }


    /**
     * Drops COMPOSITE before subscribing again because each new view of this fragment runs
     * onCreateView, which calls this method.
     */
    private void subscribeStreams() {
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moving from OLD to NEW unsubscribes OLD's order book, trade book and quote, stores NEW,
     * posts a clear, subscribes NEW's three streams and asks for NEW's chart. The unsubscribe step
     * is skipped while no symbol is set. Any exception silently ends the sequence after
     * currentSymbol has already changed.
     */
    final void changeSymbol(String code) {
        try {
            if(currentSymbol!=null)
            {
                TradingConnection.getInstance().unsubscribeOrderBookCompact(currentSymbol, this);
                TradingConnection.getInstance().unsubscribeTradeBook(currentSymbol, this);
                TradingConnection.getInstance().unsubscribeQuote(currentSymbol, this);
            }
            currentSymbol = code;

            // Clears the old symbol's rows before the new symbol's updates arrive: posted before
            // subscribing, so it runs before any reply.
            clearDisplay();
            TradingConnection.getInstance().subscribeOrderBookCompact(currentSymbol, this);
            TradingConnection.getInstance().subscribeTradeBook(currentSymbol, this);
            TradingConnection.getInstance().subscribeQuote(currentSymbol, this);
            TradingConnection.getInstance().requestLoadChart(this, currentSymbol);
        } catch (Exception ex) {}
    }

    /**
     * The new worker is started before the username text is set, so an account lookup failure is
     * printed while the worker keeps running.
     */
    private void startRefreshThread() {
        try {
            if (refreshThread != null) refreshThread.shutdown();
            refreshThread = new DerivMessageQueueThread(this);
            refreshThread.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This class's dialog is a DialogStock and registers through setSelectListener. Touches
     * outside it do not cancel it, and a build failure is swallowed.
     */
    private void initDialog() {
        try {
            stockDialog = new DialogStock(getActivity());
            stockDialog.setCanceledOnTouchOutside(false);
            stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            stockDialog.setSelectListener(new DerivatifSelectCallback(this));
        } catch (Exception ex) { }
    }

    /**
     * Queued on handler, so it runs in order with the update tasks posted by the handlers.
     */
    private void clearDisplay() {
        try {
            handler.post(new DerivatifClearTask(this));
        } catch (Exception ex) {
        }
    }


    /**
     * Empty lists, so the addItems calls in onCreateView add no rows.
     */
    private List createBookRows() {
        return new ArrayList();
    }

    private List createSecondBookRows() {
        return new ArrayList();
    }

    /**
     * Queues only; with no worker, the exception is printed and the message is dropped.
     */
    @Override
    public void onMessage(String message) {
        try {
            refreshThread.enqueue(message);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    @Override
    public void onConnectionChanged(boolean blnConnect) {
        active=blnConnect;
    }
    @Override
    public void onError(String message) {
        try {
            handler.post(new DerivatifTimeUpdater(this, message));
        } catch(Exception ex) {}
    }

    // Routes a queued message to its handler by its tag.
    public void dispatchMessage(String message) {
        try {
            // Tags carry a trailing space, so "<obc X" misses "<ob " and matches "<obc ", and both
            // order-book forms reach handleOrderBook. Unmatched tags do nothing, and exceptions
            // stop here.
            if(message.startsWith("<in ")) {
                handleIndex(message);
            }
            else if(message.startsWith("<ob ")) {
                handleOrderBook(message);
            }
            else if(message.startsWith("<obc ")) {
                handleOrderBook(message);
            }
            else if(message.startsWith("<tb ")) {
                handleTradeBook(message);
            }
            else if(message.startsWith("<qt ")) {
                handleQuote(message);
            }
            else if(message.startsWith("<loadchart ")) {
                handleLoadChart(message);
            }
        } catch(Exception ex) {}
    }
    @Override
    public void onOpen() {}

    public void handleOrderBook(String message) {
        try {
            handler.post(new DerivatifOrderBookRunnable(this, message));
        } catch(Exception ex) {}
    }
    /**
     * Every close shows the login-conflict alert from BaseFragment.
     */
    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    public void handleTradeBook(String message) {
        try {
            handler.post(new DerivatifTradeRunnable(this, message));
        } catch(Exception ex) {}
    }

    /**
     * This method and handleLoadChart lack their own catch, so their exceptions are caught in
     * dispatchMessage.
     */
    public void handleQuote(String message) {
        handler.post(new BookQuoteUpdater(this, message));
    }

    public void handleLoadChart(String message) {
        // Removes this fragment as load-chart listener first; each changeSymbol call issues a
        // fresh requestLoadChart.
        TradingConnection.getInstance().removeLoadChartListener(this);
        handler.post(new ChartDataLoader(this, message));
    }

    public void handleIndex(String message)
    {
        try {
            handler.post(new DerivStatusUpdater(this, message));
        } catch(Exception ex) { ex.printStackTrace();}
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initChart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, before any view, and reused when the view is recreated.
        bookAdapter = new CompleteBookAdapter(getActivity());
        secondBookAdapter = new TradeBookAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection comes first because the dialog setup, the search button and both lists need
        // the views. The worker and subscription start after the adapters are attached.
        View view = inflater.inflate(R.layout.fragment_complete_book, container, false);
        ButterKnife.inject(this, view);

        initDialog();
        btnSearch.setOnClickListener(new DerivatifDialogOpener(this));

        mListView.setAdapter(bookAdapter);
        bookAdapter.addItems(createBookRows());
        mTradeListView.setAdapter(secondBookAdapter);
        secondBookAdapter.addItems(createSecondBookRows());

        startRefreshThread();
        subscribeStreams();

        return view;
    }

    /**
     * Unsubscribes the symbol streams and COMPOSITE, then shuts down the worker. An exception
     * skips the remaining steps, but super.onDestroy always runs.
     */
    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();
            if (currentSymbol != null) {
                TradingConnection.getInstance().unsubscribeOrderBookCompact(currentSymbol, this);
                TradingConnection.getInstance().unsubscribeTradeBook(currentSymbol, this);
                TradingConnection.getInstance().unsubscribeQuote(currentSymbol, this);
            }
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            refreshThread.shutdown();
        } catch (Exception ex) {}

        super.onDestroy();
    }
}
