/*
 * Shows a list of realtime trades, seeded with blank rows, and keeps the COMPOSITE index status
 * current. onMessage queues connection messages on a LiveTradeMessageQueue. dispatchMessage sends
 * "<rt " trades to handleTradeBook and "<in " index messages to handleIndex, and each of these
 * posts a task holding this fragment to handler. Setup happens in onCreate and onCreateView, and
 * onDestroy removes both listeners and stops the worker.
 */
package com.lorlalor.profindo.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.activities.ActMain;
import com.lorlalor.profindo.adapters.LiveTradeAdapter;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.OrderRequest;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentLiveTrade extends BaseFragment implements EventListener {

    LiveTradeAdapter tradeAdapter;
    /**
     * Shared with the adapter the first time a view is created; in onCreate it holds 24
     * placeholder rows.
     */
    List tradeRows = new ArrayList();
    @InjectView(R.id.lv_livetrade) ListView mListView;

    private LiveTradeMessageQueue refreshThread = null;
    /**
     * Next slot of tradeRows that LiveTradeRowTask writes.
     */
    int rowIndex=0;

    double indexPrevPrice = 0.0;
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
    boolean active=true;

    /**
     * Registers for realtime trades and for COMPOSITE, and onDestroy undoes both registrations.
     */
    private void subscribeStreams() {
        try {
            TradingConnection.getInstance().addRealtimeListener(this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears first, so repeated calls still leave exactly 24 rows, each an OrderRequest with blank
     * fields.
     */
    private void fillPlaceholderRows() {
        try {
            tradeRows.clear();
            for (int i = 0; i < 24; i++)
                tradeRows.add(new OrderRequest(" ", " ", " ", " ", "", " ", " ", " "));
        } catch(Exception ex) {}
    }

    /**
     * The worker starts before the username is set, so a failed account lookup is only printed.
     */
    private void startRefreshThread() {
        try {
            refreshThread = new LiveTradeMessageQueue(this);
            refreshThread.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only queues; if no worker exists, the exception is printed and the message is dropped.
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
    public void onConnectionChanged(boolean blnConnect) {active=blnConnect;}

    @Override
    public void onError(String message) {
        try {
            handler.post(new LiveTradeTimeTask(this, message));
        } catch(Exception ex) {}
    }

    // Routes a queued message to its handler by its tag.
    public void dispatchMessage(String message) {
        try {
            // Unmatched tags do nothing, and a handler exception is swallowed.
            if(message.startsWith("<in ")) {
                handleIndex(message);
            }
            else if(message.startsWith("<rt ")) {
                handleTradeBook(message);
            }
        } catch(Exception ex) {}
    }

    @Override
    public void onOpen() {}

    public void handleIndex(String message) {
        try {
            handler.post(new LiveTradeQuoteTask(this, message));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        try {
            showLoginConflictAlert();
        } catch(Exception ex) {}
    }

    public void handleTradeBook(String message) {
        try {
            handler.post(new LiveTradeRowTask(this, message));
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Order matters: the worker starts before the subscriptions so onMessage has a queue, the
     * placeholder rows exist before the first view hands them over, and the adapter is ready
     * before onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startRefreshThread();

        fillPlaceholderRows();
        subscribeStreams();
        tradeAdapter = new LiveTradeAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_trade, container, false);
        ButterKnife.inject(this, view);

        mListView.setAdapter(tradeAdapter);
        // A recreated view keeps the rows the adapter already holds.
        if (tradeAdapter.getCount() == 0) tradeAdapter.addItems(tradeRows);
        Toast.makeText(getActivity(), "Use Slide on Left for Menu.", Toast.LENGTH_SHORT).show();
        ((ActMain) getActivity()).onMenuFragmentShown();
        return view;
    }

    /**
     * Removes the realtime listener and the COMPOSITE subscription, then stops the worker.
     * super.onDestroy runs even when one of these steps throws.
     */
    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();
            TradingConnection.getInstance().removeRealtimeListener(this);
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            refreshThread.shutdown();
        } catch (Exception ex) {}
        super.onDestroy();
    }
}
