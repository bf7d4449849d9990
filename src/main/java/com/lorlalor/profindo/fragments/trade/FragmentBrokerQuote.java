/*
 * Screen that lists one row per broker in MarketData.brokers and fills the rows from broker
 * summary packets. onCreateView starts a BrokerQuoteWorker, resubscribes to COMPOSITE info and
 * registers this fragment as listener; on first creation it also adds a row and a summary
 * subscription per broker. onMessage only queues raw packets on the worker, and handleMessage
 * posts a BrokerQuoteTickUpdater for "<in " packets and a BrokerSummaryUpdater for "<bs " packets,
 * both on handler. onDestroy undoes the subscriptions and stops the worker.
 */
package com.lorlalor.profindo.fragments.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.BrokerQuoteAdapter;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.Broker;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.StockInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FragmentBrokerQuote extends BaseFragment implements EventListener {

    @InjectView(R.id.lv_brokerquote)
    ListView mListView;
    BrokerQuoteAdapter adapter;

    private BrokerQuoteWorker feedThread = null;
    double indexPrevPrice = 0f;
    DecimalFormat volumeFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0.00");
    boolean online = true;

    private List buildBrokerList() {
        // Each row starts as a StockInfo with the broker code and blank text fields. The five
        // setters after it receive colors: the domestic broker color for volume and the volume
        // color for the rest. Rows follow the iteration order of the brokers map's values.
        List result = new ArrayList<>();

        for (Broker broker : (Collection<Broker>) MarketData.getInstance().brokers.values()) {
            StockInfo item = new StockInfo(broker.code, " ", " ", " ", " ");
            item.setVolume(getResources().getColor(R.color.domesticBroker));
            item.setValue(getResources().getColor(R.color.volume));
            item.setFrequency(getResources().getColor(R.color.volume));
            item.setLot(getResources().getColor(R.color.volume));
            item.setShares(getResources().getColor(R.color.volume));
            result.add(item);

            TradingConnection.getInstance().subscribeBrokerSummary(broker.code, this);
        }

        return result;
    }

    private void subscribeComposite() {
        // COMPOSITE is unsubscribed and subscribed again on every view creation; an exception at
        // any step skips the rest, including setListener.
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFeed() {
        try {
            // Any earlier worker is shut down before a new one starts; a failure reading the
            // account is printed after the worker is already running.
            if (feedThread != null) feedThread.shutdown();
            feedThread = new BrokerQuoteWorker(this);
            feedThread.start();

            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate so the rows survive view recreation, which the getCount check in
        // onCreateView relies on.
        adapter = new BrokerQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broker_ranking, container, false);
        butterknife.ButterKnife.inject(this, view);

        // The worker starts before the listener is registered, so onMessage has a queue ready.
        startFeed();
        subscribeComposite();
        mListView.setAdapter(adapter);
        if (adapter.getCount() == 0) adapter.addItems(buildBrokerList());
        return view;
    }

    //region EventListener
    @Override
    public void onMessage(String data) {
        try {
            // With no worker the exception is printed and the packet is dropped.
            feedThread.enqueue(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        this.online = isConnected;
    }

    @Override
    public void onError(String errMsg) {
        try {
            handler.post(new BrokerQuoteTimeUpdater(this, errMsg));
        } catch (Exception ignored) {
        }
    }

    public void handleMessage(String data) {
        try {
            if (data.startsWith("<in ")) {
                handleIndexUpdate(data);
            } else if (data.startsWith("<bs ")) {
                handleBrokerUpdate(data);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleBrokerUpdate(final String data) {
        // Has no try block of its own; when called from handleMessage, that method's catch covers
        // a failed post.
        handler.post(new BrokerSummaryUpdater(this, data));
    }

    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    public void handleIndexUpdate(final String data) {
        try {
            handler.post(new BrokerQuoteTickUpdater(this, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion EventListener
    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();

            // Walks the brokers map as it is now, not the adapter's rows, to undo the summary
            // subscriptions made in buildBrokerList.
            for (Broker broker : (Collection<Broker>) MarketData.getInstance().brokers.values()) {
                TradingConnection.getInstance().unsubscribeBrokerSummary(broker.code, this);
            }

            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            // An exception at any earlier step skips the remaining cleanup, while super.onDestroy
            // still runs.
            feedThread.shutdown();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
