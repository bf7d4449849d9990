/*
 * Shows one symbol's order book, trade book, quote and candlestick chart, plus COMPOSITE index
 * status, from the TradingConnection stream. Connection callbacks arrive in onMessage, which only
 * queues the text on a CompleteBookWorker. dispatchMessage sorts queued messages by their leading
 * tag, and each handler posts a task, built from this fragment and the message, to handler.
 * Lifecycle order matters: onCreate builds the adapters, onCreateView injects the views, starts
 * the worker and subscribes COMPOSITE, and onActivityCreated sets up the chart. Per-symbol streams
 * open only through changeSymbol.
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
import com.lorlalor.profindo.dialogs.StockDialog;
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

public class FragmentCompleteBook extends BaseFragment implements EventListener {

    CompleteBookAdapter bookAdapter;
    TradeBookAdapter secondBookAdapter;
    /**
     * Fixed at 100 slots, and initChart fills every slot with an empty Point so that no entry is
     * null.
     */
    StockDataGenerator.Point[] chartSeries = new StockDataGenerator.Point[100];
    StockDialog stockDialog;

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
     * Replaced by startRefreshThread and shut down in onDestroy.
     */
    private CompleteBookWorker refreshThread = null;

    double indexPrevPrice = 0.0;
    /**
     * Groups thousands with no decimals, so 1234567 prints as 1,234,567 under a comma-grouping
     * locale. decimalFormat keeps two places, so 1234.5 prints as 1,234.50.
     */
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    boolean active=true;
    /**
     * Null until the first changeSymbol; onDestroy drops per-symbol streams only when this is set.
     */
    private String currentSymbol=null;
    double prevPrice=0.0;

    /**
     * Needs chart already injected, so it runs from onActivityCreated, which comes after
     * onCreateView. Adds one area holding one candlestick series named price, with its axis on the
     * right, and gives the series a point adapter built on this fragment.
     */
    private void initChart() {
        for (int i = 0; i < 100; i++)
            chartSeries[i] = new StockDataGenerator.Point();

        Area chartArea = chart.addArea();

        Series priceSeries = chart.addSeries(chartArea);
        priceSeries.setRenderer(new CandlestickStockRenderer());
        priceSeries.setName("price");
        priceSeries.setYAxisSide(Side.RIGHT);
        priceSeries.setPointAdapter(new CompleteBookChartSource(this));
    }


    /**
     * Unsubscribes before subscribing because onCreateView, which calls this method, runs again
     * for each new view of the same fragment.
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
     * Switching from OLD to NEW drops OLD's order book, trade book and quote, sets currentSymbol
     * to NEW, posts a clear, then subscribes NEW's three streams and requests its chart. On the
     * first call there is no previous symbol, so the unsubscribe step is skipped. An exception
     * silently stops the remaining steps, with currentSymbol already changed.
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

            // Clears the displayed data so the previous symbol's rows are not shown beside the new
            // symbol's updates; posted before subscribing, so it runs before any reply.
            clearDisplay();
            TradingConnection.getInstance().subscribeOrderBookCompact(currentSymbol, this);
            TradingConnection.getInstance().subscribeTradeBook(currentSymbol, this);
            TradingConnection.getInstance().subscribeQuote(currentSymbol, this);
            TradingConnection.getInstance().requestLoadChart(this, currentSymbol);
        } catch (Exception ex) {}
    }

    /**
     * Shuts down any earlier worker before starting a new one, so only one worker takes this
     * fragment's messages. The worker starts before the username is set, so a failure reading the
     * account is printed without stopping the worker.
     */
    private void startRefreshThread() {
        try {
            if (refreshThread != null) refreshThread.shutdown();
            refreshThread = new CompleteBookWorker(this);
            refreshThread.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The dialog ignores touches outside it, and its selection goes to a
     * CompleteBookSelectCallback holding this fragment. Any failure while building it is
     * swallowed.
     */
    private void initDialog() {
        try {
            stockDialog = new StockDialog(getActivity());
            stockDialog.setCanceledOnTouchOutside(false);
            stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            stockDialog.setListener(new CompleteBookSelectCallback(this));
        } catch (Exception ex) { }
    }

    /**
     * Posted to handler rather than run here, so the clear queues in order with the update tasks
     * the handlers post.
     */
    private void clearDisplay() {
        try {
            handler.post(new CompleteBookClearTask(this));
        } catch (Exception ex) {
        }
    }


    /**
     * Both start lists are empty, so the addItems calls in onCreateView add no rows.
     */
    private List createBookRows() {
        return new ArrayList();
    }

    private List createSecondBookRows() {
        return new ArrayList();
    }

    /**
     * Only queues the message on the worker. If no worker exists, the exception is printed and the
     * message is lost.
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
            handler.post(new CompleteBookTimeUpdater(this, message));
        } catch(Exception ex) {}
    }

    // Routes a queued message to its handler by its tag.
    public void dispatchMessage(String message) {
        try {
            // Each tag includes its trailing space, so "<obc X" fails the "<ob " test and matches
            // the next one, and both order-book forms reach handleOrderBook. Unknown tags fall
            // through, and any handler exception is swallowed here.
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
            handler.post(new CompleteBookDepthUpdater(this, message));
        } catch(Exception ex) {}
    }
    /**
     * A closed connection always shows BaseFragment's login-conflict alert.
     */
    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    public void handleTradeBook(String message) {
        try {
            handler.post(new CompleteBookBidUpdater(this, message));
        } catch(Exception ex) {}
    }

    /**
     * handleQuote and handleLoadChart have no catch of their own, so their exceptions reach the
     * catch in dispatchMessage.
     */
    public void handleQuote(String message) {
        handler.post(new CompleteBookQuoteUpdater(this, message));
    }

    public void handleLoadChart(String message) {
        // Drops this fragment as load-chart listener before posting; changeSymbol sends a new
        // requestLoadChart for each symbol.
        TradingConnection.getInstance().removeLoadChartListener(this);
        handler.post(new CompleteBookChartUpdater(this, message));
    }

    public void handleIndex(String message)
    {
        try {
            handler.post(new CompleteBookStatusUpdater(this, message));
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
        // Built once per fragment, before any view exists, so a recreated view reuses the same
        // adapters.
        bookAdapter = new CompleteBookAdapter(getActivity());
        secondBookAdapter = new TradeBookAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be injected before the dialog, the click listener and the adapters use them.
        // The worker and the COMPOSITE subscription start only after both lists have adapters.
        View view = inflater.inflate(R.layout.fragment_complete_book, container, false);
        ButterKnife.inject(this, view);

        initDialog();
        btnSearch.setOnClickListener(new BookDialogOpener(this));

        mListView.setAdapter(bookAdapter);
        bookAdapter.addItems(createBookRows());
        mTradeListView.setAdapter(secondBookAdapter);
        secondBookAdapter.addItems(createSecondBookRows());

        startRefreshThread();
        subscribeStreams();

        return view;
    }

    /**
     * Drops the current symbol's streams, then COMPOSITE, then stops the worker. The first
     * exception skips the remaining steps, but super.onDestroy still runs because it sits outside
     * the try.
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
