/*
 * Shows one broker's buy, sell, net and total activity for the current day in a sortable list,
 * next to composite-index updates. onCreateView binds the views, starts a BrokerQueueThread and
 * subscribes to COMPOSITE. Every raw message from the connection enters that worker's queue
 * through onMessage. dispatchMessage posts "<in " text to BrokerQuoteUpdater and "<bas " text to
 * BrokerListLoader, both through handler. loadSummary shows a progress dialog and requests the
 * day's summary, and handleBaseQuote stops listening after one reply. onDestroy drops the
 * COMPOSITE subscription and stops the worker.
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

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.BrokerQuoteAdapter;
import com.lorlalor.profindo.dialogs.BrokerSearchDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentBrokerActivity extends BaseFragment
        implements View.OnClickListener, EventListener {
    @InjectView(R.id.txt_broker_name)
    TextView txtBrokerName;
    @InjectView(R.id.txt_buy)
    TextView txtBuy;
    @InjectView(R.id.txt_total)
    TextView txtTotal;
    @InjectView(R.id.txt_sell)
    TextView txtSell;
    @InjectView(R.id.lv_brokerquote)
    ListView mListView;
    @InjectView(R.id.btn_search)
    LinearLayout btnSearch;
    @InjectView(R.id.txt_nett)
    TextView txtNett;
    BrokerSearchDialog dialog;
    BrokerQuoteAdapter quoteAdapter;
    /**
     * At most one worker per fragment: startWorker shuts down the previous thread before replacing
     * it, and onMessage feeds whichever thread is current.
     */
    private BrokerQueueThread worker = null;
    double indexPrevPrice = 0;
    /**
     * Groups thousands and always shows at least one digit, so under a comma-grouping locale
     * 1234567 becomes "1,234,567" and 0 becomes "0".
     */
    DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
    /**
     * Same grouping with exactly two decimals, so 1234.5 becomes "1,234.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0.00");
    /**
     * Starts true and is then set only from onConnectionChanged.
     */
    boolean active = true;
    /**
     * Two-digit day and month with a four-digit year, the form loadSummary passes for both ends of
     * the requested range.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Returns a fresh empty raw list, used to seed the adapter with no rows.
     */
    private List newList() {
        List list = new ArrayList();
        return list;
    }

    /**
     * Passes today as both start and end date, so the requested range covers only the current day.
     * If anything here throws, hideProgress closes the dialog at once; otherwise it stays open
     * after this method returns.
     */
    final void loadSummary(String broker) {
        try {
            showProgress();
            String today = dateFormat.format(Calendar.getInstance().getTime());
            TradingConnection con = TradingConnection.getInstance();
            con.subscribeBas(broker, today, today, this);
        } catch (Exception e) {
            hideProgress();
        }
    }

    /**
     * Removing the COMPOSITE subscription before adding it means a recreated view starts from a
     * cleared state. setListener then registers this fragment for the connection's callbacks that
     * feed onMessage.
     */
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
            // The old thread is stopped before its reference is overwritten, since nothing else
            // could reach it afterwards.
            if (this.worker != null) this.worker.shutdown();
            this.worker = new BrokerQueueThread(this);
            this.worker.start();
            // Runs after the worker has started, so a failure here, such as a null account, still
            // leaves the worker running; the exception is only printed.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed, for example when the fragment is detached and getActivity returns
     * null.
     */
    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        // Nulling the field makes a second call a no-op, and the isShowing check skips a dialog
        // that is already gone.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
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
    public void showProgress() {
        // Indeterminate and not cancelable, so the user cannot dismiss it; it stays until
        // hideProgress runs.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(final String error) {
        try {
            // The error text is handed to BrokerIdxTimeUpdater and run through handler; a failure
            // to post is ignored.
            this.handler.post(new BrokerIdxTimeUpdater(this, error));
        } catch (Exception e) {
        }
    }

    // Routes a message by its tag: index updates or broker activity summary
    public void dispatchMessage(String raw) {
        try {
            // The prefixes include the trailing space, so only exact "<in " and "<bas " tags
            // match. Other tags are ignored, and a null raw throws and is swallowed below.
            if (raw.startsWith("<in ")) {
                handleIndexQuote(raw);
            } else if (raw.startsWith("<bas ")) {
                handleBaseQuote(raw);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleBaseQuote(String raw) {
        // The listener is removed as soon as the first reply arrives. A second "<bas " message
        // will not reach this fragment until loadSummary runs again.
        TradingConnection.getInstance().removeBasListener(this);
        this.handler.post(new BrokerListLoader(this, raw));
    }

    @Override
    public void onClose() {
        // A closed connection is reported through the base fragment's login-conflict alert.
        showLoginConflictAlert();
    }

    public void handleIndexQuote(String raw) {
        try {
            this.handler.post(new BrokerQuoteUpdater(this, raw));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Each header sorts one adapter column: buy the first, sell the second, nett the third,
        // total the fourth. Any other id falls through; btnSearch never arrives here because it
        // has its own listener.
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
        // Created here rather than in onCreateView, so the same adapter and its rows outlive a
        // recreated view.
        quoteAdapter = new BrokerQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_broker_activity, container, false);
        // Must run before the listener calls below, which read the injected fields.
        butterknife.ButterKnife.inject(this, v);

        txtBuy.setOnClickListener(this);
        txtSell.setOnClickListener(this);
        txtNett.setOnClickListener(this);
        txtTotal.setOnClickListener(this);

        btnSearch.setOnClickListener(new BrokerDialogClickListener(this));

        mListView.setAdapter(quoteAdapter);
        // The list starts empty and is filled only after a search triggers loadSummary.
        quoteAdapter.addItems(newList());

        // The worker starts before subscribe, so messages from the new COMPOSITE subscription
        // already find a queue.
        startWorker();
        subscribe();

        return v;
    }

    @Override
    public void onDestroy() {
        // All steps share one try block: the first exception skips the rest, but super.onDestroy
        // below always runs.
        try {
            TradingConnection conn = TradingConnection.getInstance();
            conn.onReady();
            conn.unsubscribeInfo("COMPOSITE", this);
            worker.shutdown();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
