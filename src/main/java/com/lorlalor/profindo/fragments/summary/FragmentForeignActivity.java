/*
 * Shows foreign buy, sell, net and total activity for the current day in a sortable list, next to
 * composite-index updates. onCreateView binds the views, leaves the list empty, starts a
 * ForeignDataThread and subscribes to COMPOSITE. Raw messages reach that worker through onMessage.
 * dispatchMessage posts "<in " text to ForeignPriceUpdater and "<fas " text to
 * ForeignActivityDataLoader on handler. Pressing btnRefresh runs fetchToday, which shows a
 * progress dialog and requests today's summary; handleForeignQuote stops listening after the first
 * reply. onDestroy drops the COMPOSITE subscription and stops the worker.
 */
package com.lorlalor.profindo.fragments.summary;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.BrokerQuoteAdapter;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentForeignActivity extends BaseFragment
        implements View.OnClickListener, EventListener {
    @InjectView(R.id.txt_total)
    TextView txtTotal;
    @InjectView(R.id.btn_refresh)
    Button btnRefresh;
    @InjectView(R.id.lv_brokerquote)
    ListView mListView;
    @InjectView(R.id.txt_nett)
    TextView txtNett;
    @InjectView(R.id.txt_sell)
    TextView txtSell;
    @InjectView(R.id.txt_buy)
    TextView txtBuy;
    BrokerQuoteAdapter quoteAdapter;
    /**
     * Replaced only by startWorker, which stops any earlier thread first.
     */
    private ForeignDataThread worker = null;
    double indexPrevPrice = 0;
    /**
     * Groups thousands with at least one digit, so under a comma-grouping locale 1234567 becomes
     * "1,234,567".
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
     * Two-digit day and month with a four-digit year, used for both ends of the range fetchToday
     * requests.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Returns a fresh empty raw list, so the adapter starts with no rows.
     */
    private List newList() {
        List list = new ArrayList();
        return list;
    }

    /**
     * Reached only from btnRefresh. It shows the dialog first, then requests today-to-today, so
     * only the current day is covered. If anything throws, the dialog is closed here; otherwise it
     * stays open after this method returns.
     */
    private void fetchToday() {
        try {
            showProgress();
            String today = dateFormat.format(Calendar.getInstance().getTime());
            TradingConnection con = TradingConnection.getInstance();
            con.subscribeFas(today, today, this);
        } catch (Exception e) {
            hideProgress();
        }
    }

    /**
     * Clears any COMPOSITE subscription before adding it, then registers this fragment for the
     * connection callbacks that feed onMessage.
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
            this.worker = new ForeignDataThread(this);
            this.worker.start();
            // Runs after the worker has started, so a failure here leaves the worker running; the
            // exception is only printed.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Exceptions are swallowed, for example when getActivity returns null after the fragment is
     * detached.
     */
    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        // Nulling the field makes a second call a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMessage(String raw) {
        try {
            // Only queues the raw text. A message that arrives while worker is null throws, is
            // printed and is dropped.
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
        // Indeterminate and not cancelable, so it stays until hideProgress runs.
        progressDialog = ProgressDialog
                .show(getActivity(), "",
                        "Please Wait.", true, false);
    }

    @Override
    public void onError(final String error) {
        try {
            // The error text goes to ForeignIdxTimeUpdater through handler; a failure to post is
            // ignored.
            this.handler.post(new ForeignIdxTimeUpdater(this, error));
        } catch (Exception e) {
        }
    }

    // Routes a message by its tag: index updates or foreign activity summary
    public void dispatchMessage(String raw) {
        try {
            // Exact prefixes with a trailing space: "<in " and "<fas " are handled, other tags are
            // ignored, and a null raw is swallowed below.
            if (raw.startsWith("<in ")) {
                handleIndexQuote(raw);
            } else if (raw.startsWith("<fas ")) {
                handleForeignQuote(raw);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleForeignQuote(String raw) {
        // Removing the listener before posting means later "<fas " replies are not handled until
        // fetchToday runs again.
        TradingConnection.getInstance().removeFasListener(this);
        this.handler.post(new ForeignActivityDataLoader(this, raw));
    }

    @Override
    public void onClose() {
        // A closed connection is reported through the base fragment's login-conflict alert.
        showLoginConflictAlert();
    }

    public void handleIndexQuote(String raw) {
        try {
            this.handler.post(new ForeignPriceUpdater(this, raw));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Refresh starts a new fetch. The headers sort adapter columns: buy the first, sell the
        // second, nett the third, total the fourth. Other ids do nothing.
        switch (v.getId()) {
            case R.id.btn_refresh:
                fetchToday();
                break;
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
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the adapter and its rows survive view recreation.
        quoteAdapter = new BrokerQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_foreign_activity, container, false);
        // Must run before the listener calls below, which read the injected fields.
        butterknife.ButterKnife.inject(this, v);

        txtBuy.setOnClickListener(this);
        txtSell.setOnClickListener(this);
        txtNett.setOnClickListener(this);
        txtTotal.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        mListView.setAdapter(quoteAdapter);
        // Adds an empty list, so the list shows nothing until a refresh reply is loaded.
        quoteAdapter.addItems(newList());

        // The worker starts before subscribe, so COMPOSITE messages already find a queue.
        startWorker();
        subscribe();

        return v;
    }

    @Override
    public void onDestroy() {
        // One try block: the first exception skips the remaining steps, but super.onDestroy still
        // runs.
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
