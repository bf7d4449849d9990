/*
 * Lists every broker in MarketData with live summary figures, sortable by buy, sell, net and
 * total, next to composite-index updates. onCreateView binds the views, starts a BrokerDataThread
 * and subscribes to COMPOSITE. Only while the adapter is empty, it builds one row per broker and
 * subscribes to that broker's summary. Raw messages reach the worker through onMessage.
 * dispatchMessage posts "<in " text to BrokerRankingPriceUpdater and "<bs " text to
 * BrokerRankingUpdater on handler. Broker subscriptions stay open until onDestroy unsubscribes
 * each broker, drops COMPOSITE and stops the worker.
 */
package com.lorlalor.profindo.fragments.summary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

public class FragmentBrokerRanking extends BaseFragment
        implements View.OnClickListener, EventListener {
    @InjectView(R.id.txt_total)
    TextView txtTotal;
    @InjectView(R.id.lv_brokerquote)
    ListView mListView;
    @InjectView(R.id.txt_nett)
    TextView txtNett;
    @InjectView(R.id.txt_buy)
    TextView txtBuy;
    @InjectView(R.id.txt_sell)
    TextView txtSell;
    BrokerQuoteAdapter quoteAdapter;
    /**
     * Replaced only by startWorker, which stops any earlier thread first.
     */
    private BrokerDataThread worker = null;
    double indexPrevPrice = 0;
    DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0.00");
    /**
     * Starts true and is then set only from onConnectionChanged.
     */
    boolean active = true;

    // Builds one placeholder row per known broker and subscribes to its summary
    private List buildBrokerRows() {
        List list = new ArrayList();
        MarketData data = MarketData.getInstance();
        TradingConnection conn = TradingConnection.getInstance();

        // The raw values collection is cast to Broker without a check. An empty map yields no
        // rows, and the adapter then stays empty, so the next onCreateView builds the rows again.
        for (Broker c : (Collection<Broker>) data.brokers.values()) {
            // Only the broker code carries data; the other four text fields start as a single
            // space each.
            StockInfo stock = new StockInfo(c.code, " ", " ", " ", " ");

            // These setters receive resolved color ints, not quantities. The volume slot gets the
            // domesticBroker color and the other four get the volume color.
            stock.setVolume(getResources().getColor(R.color.domesticBroker));
            stock.setValue(getResources().getColor(R.color.volume));
            stock.setFrequency(getResources().getColor(R.color.volume));
            stock.setLot(getResources().getColor(R.color.volume));
            stock.setShares(getResources().getColor(R.color.volume));

            list.add(stock);

            // One subscription per row; onDestroy removes them by walking the broker map again.
            conn.subscribeBrokerSummary(c.code, this);
        }

        return list;
    }

    private void subscribe() {
        try {
            TradingConnection conn = TradingConnection.getInstance();

            conn.unsubscribeInfo("COMPOSITE", this);
            conn.subscribeInfo("COMPOSITE", this);
            conn.setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startWorker() {
        try {
            if (this.worker != null) this.worker.shutdown();
            this.worker = new BrokerDataThread(this);
            this.worker.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String raw) {
        try {
            // Only queues the raw text. A message that arrives while worker is still null throws,
            // is printed and is dropped.
            this.worker.enqueue(raw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        this.active = connected;
    }

    @Override
    public void onError(final String error) {
        try {
            // The error text goes to BrokerRankingIdxTimeUpdater through handler; a failure to
            // post is ignored.
            this.handler.post(new BrokerRankingIdxTimeUpdater(this, error));
        } catch (Exception e) {
        }
    }

    // Routes a message by its tag: index updates or broker summary
    public void dispatchMessage(String raw) {
        try {
            // Exact prefixes with a trailing space: "<in " and "<bs " are handled, other tags are
            // ignored, and a null raw is swallowed below.
            if (raw.startsWith("<in ")) {
                handleIndexQuote(raw);
            } else if (raw.startsWith("<bs ")) {
                handleBrokerSummary(raw);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleBrokerSummary(String raw) {
        // Unlike the single-day summaries, the listener is kept, so every "<bs " update for any
        // subscribed broker is posted.
        this.handler.post(new BrokerRankingUpdater(this, raw));
    }

    @Override
    public void onClose() {
        // A closed connection is reported through the base fragment's login-conflict alert.
        showLoginConflictAlert();
    }

    public void handleIndexQuote(String raw) {
        try {
            this.handler.post(new BrokerRankingPriceUpdater(this, raw));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Header ids map to adapter columns: buy to the first, sell to the second, nett to the
        // third and total to the fourth. Other ids do nothing.
        switch (v.getId()) {
            case R.id.txt_buy:
                this.quoteAdapter.sortByFirstColumn();
                break;
            case R.id.txt_sell:
                this.quoteAdapter.sortBySecondColumn();
                break;
            case R.id.txt_nett:
                this.quoteAdapter.sortByThirdColumn();
                break;
            case R.id.txt_total:
                this.quoteAdapter.sortByFourthColumn();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        // Lives from onCreate, so the rows built once survive view recreation.
        quoteAdapter = new BrokerQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_broker_ranking, container, false);
        butterknife.ButterKnife.inject(this, v);

        txtBuy.setOnClickListener(this);
        txtSell.setOnClickListener(this);
        txtNett.setOnClickListener(this);
        txtTotal.setOnClickListener(this);

        // The worker and the COMPOSITE subscription come first, so the broker subscriptions made
        // by buildBrokerRows already have a queue.
        startWorker();
        subscribe();

        mListView.setAdapter(quoteAdapter);
        // The count check keeps a recreated view from adding duplicate rows and repeating every
        // broker subscription.
        if (quoteAdapter.getCount() == 0) quoteAdapter.addItems(buildBrokerRows());

        return v;
    }

    @Override
    public void onDestroy() {
        // One try block: the first exception skips the remaining unsubscribes and the worker
        // shutdown, but super.onDestroy still runs.
        try {
            TradingConnection conn = TradingConnection.getInstance();
            MarketData d = MarketData.getInstance();

            conn.onReady();

            // Mirrors buildBrokerRows by unsubscribing each broker code now in the map.
            for (Broker c : (Collection<Broker>) d.brokers.values()) {
                conn.unsubscribeBrokerSummary(c.code, this);
            }

            conn.unsubscribeInfo("COMPOSITE", this);
            worker.shutdown();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
