/*
 * Shows a grid of stock cells that updates from live quote and index messages. onCreate makes the
 * adapter once. onCreateView attaches it, fills the fixed entries on first use, starts a
 * StockWatchWorker and subscribes to "COMPOSITE" info plus one quote per cell. onMessage queues
 * raw messages on the worker. dispatchMessage posts "<in " messages as a StockWatchTickUpdater and
 * "<qt " messages as a StockWatchQuoteUpdater to handler. onDestroy undoes the subscriptions and
 * shuts the worker down.
 */
package com.lorlalor.profindo.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.StockWatchAdapter;
import com.lorlalor.profindo.dialogs.StockSearchDialog;
import com.lorlalor.profindo.dialogs.StockWatchDetailDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.StockItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentStockWatch  extends BaseFragment implements EventListener {

    @InjectView(R.id.gv_stockwatch)
    GridView mGridView;

    /* Custom adapter */
    StockWatchAdapter adapter;

    /* Dialogs */
    StockSearchDialog     searchDialog;
    StockWatchDetailDialog detailDialog;

    /**
     * Null until startUpdateThread runs. onMessage before that prints a NullPointerException and
     * drops the message.
     */
    private StockWatchWorker updateThread = null;

    double indexPrevPrice = 0;

    /* Number format instances */
    DecimalFormat intFormat     = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    /* Boolean to indicate connection status */
    boolean connected = true;


    /**
     * Register all listeners
     */
    private void registerListeners() {
        try {

            // The "COMPOSITE" info subscription and each cell's quote are undone with the same
            // keys in onDestroy.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            // One subscribeQuote call is made per cell, not per distinct code. With the sixteen
            // identical entries, the same code is subscribed sixteen times, and onDestroy
            // unsubscribes it the same number of times.
            for (int i = 0; i < adapter.getCount(); i++)
                TradingConnection.getInstance().subscribeQuote(adapter.getStockWatchItem(i).getCode(), this);
            TradingConnection.getInstance().setListener(this);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Start update thread
     */
    private void startUpdateThread() {
        try {
            // The old worker is shut down first, so a recreated view never leaves two workers
            // queuing for this fragment. A null account throws only after the new worker has
            // started.
            if (updateThread != null) updateThread.shutdown();
            updateThread = new StockWatchWorker(this);
            updateThread.start();

            //set username
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Create initial list of stocks
     */
    private List createStockList() {
        // Sixteen identical entries with fixed code, name, price and change texts, so at first
        // every cell shows the same values.
        List suggestions = new ArrayList();
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        suggestions.add(new StockItem("PGAS", "Citra Marga Nusaphala", "2,210", "-15", "-0.67%"));
        return suggestions;
    }


    /**
     * Handle incoming message
     * @param message The message string
     */
    @Override
    public void onMessage(String message) {
        try {
            // Only queues the message. dispatchMessage does the routing later.
            updateThread.enqueue(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handle connection status changed
     * @param status The connection status
     */
    @Override
    public void onConnectionChanged(boolean status) {
        connected = status;
    }


    /**
     * Handle error message
     * @param error Error description
     */
    @Override
    public void onError(String error) {
        try {
            // The error text is posted to the inherited handler inside a StockWatchIdxUpdater. A
            // failure to post is ignored.
            handler.post(new StockWatchIdxUpdater(this, error));
        } catch (Exception ex) {
        }
    }


    /**
     * Dispatch incoming message
     * @param incomingMsg The incoming message
     */
    public void dispatchMessage(String incomingMsg) {
        try {
            // Only index info and quotes are handled. Any other tag is dropped, and a null message
            // is swallowed.
            if(incomingMsg.startsWith("<in ")) {
                handleInfo(incomingMsg);
            } else if (incomingMsg.startsWith("<qt ")) {
                handleQuote(incomingMsg);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Handle connection is opened
     */
    @Override
    public void onOpen() {}


    public void handleQuote(String incomingMsg) {
        // There is no own try here, so a failing post is caught by dispatchMessage.
        handler.post(new StockWatchQuoteUpdater(this, incomingMsg));
    }


    /**
     * Handle connection is closed
     */
    @Override
    public void onClose() {
        // Any closed connection shows the inherited login-conflict alert.
        showLoginConflictAlert();
    }


    /**
     * Handle incoming indices information
     * @param incomingMsg The incoming message string
     */
    public void handleInfo(String incomingMsg) {
        try {
            handler.post(new StockWatchTickUpdater(this, incomingMsg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter outlives view recreation. onCreateView adds the fixed entries only while it
        // is empty.
        adapter = new StockWatchAdapter(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_stock_watch, container, false);
        ButterKnife.inject(this, view);

        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(new StockWatchItemClickListener(this));
        mGridView.setOnItemLongClickListener(new StockWatchItemLongClickListener(this));
        // Items are added after the adapter is attached, so the grid fills immediately; a
        // recreated view keeps the cells the adapter already holds and drops their quotes, which
        // registerListeners subscribes again.
        if (adapter.getCount() == 0) adapter.addItems(createStockList());
        else for (int i = 0; i < adapter.getCount(); i++)
            TradingConnection.getInstance().unsubscribeQuote(adapter.getStockWatchItem(i).getCode(), this);

        // The worker must exist before registerListeners makes this the connection's listener,
        // otherwise early messages hit a null worker.
        startUpdateThread();
        registerListeners();

        return view;
    }


    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();

            // Mirrors registerListeners cell by cell, so each subscribeQuote made for a cell gets
            // a matching unsubscribe.
            for (int i = 0; i < adapter.getCount(); i++) {
                StockItem temp = adapter.getStockWatchItem(i);
                TradingConnection.getInstance().unsubscribeQuote(temp.getCode(), this);
            }

            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            updateThread.shutdown();
        } catch(Exception ex) {
        }
        // This stays outside the try, so the fragment is destroyed even when the cleanup above
        // throws part-way.
        super.onDestroy();
    }
}
