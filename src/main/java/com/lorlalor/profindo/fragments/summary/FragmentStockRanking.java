/*
 * Shows a stock ranking table with sortable, hideable columns that the user reloads on demand.
 * onCreateView binds the headers, starts a RankingQueueThread and registers with the
 * TradingConnection singleton, and messages arriving in onMessage are queued on that thread.
 * refreshData requests ranking data for the current date. onStreamMessage sends "<srs " messages
 * to handleRanking, which drops that registration and posts a RankingRowsTask, and sends "<in "
 * messages to a posted QuoteSummaryUpdater. Header clicks sort the adapter, and the settings
 * dialog edits the column toggles in quoteItems.
 */
package com.lorlalor.profindo.fragments.summary;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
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
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentStockRanking
        extends BaseFragment
        implements View.OnClickListener, EventListener {
    /**
     * Created in onCreate, before any view exists, and onCreateView then attaches it to mListView
     * and sets its visibility flags.
     */
    PersonalQuoteAdapter quoteAdapter;

    @InjectView(R.id.lv_all)
    ListView mListView;

    /**
     * Replaced in onCreateView by the ten toggles from createColumns, which DialogOption edits.
     */
    List quoteItems = new ArrayList();

    /**
     * Null until startLoader runs, so a message arriving earlier makes onMessage print a
     * NullPointerException and lose that message.
     */
    private RankingQueueThread loader = null;
    double indexPrevPrice = 0.0D;
    DecimalFormat integerFormat = new DecimalFormat(
            "###,###,###,##0");

    /**
     * Uses two fixed decimals with thousands grouping, so 1234.5 becomes 1,234.50.
     */
    DecimalFormat decimalFormat = new DecimalFormat(
            "###,###,###,##0.00");

    @InjectView(R.id.txt_chg)
    TextView txtChg;

    @InjectView(R.id.txt_percentchg)
    TextView txtChgPercent;

    @InjectView(R.id.txt_code)
    TextView txtCode;

    @InjectView(R.id.txt_freq)
    TextView txtFreq;

    @InjectView(R.id.txt_high)
    TextView txtHigh;

    @InjectView(R.id.txt_last)
    TextView txtLast;

    @InjectView(R.id.txt_low)
    TextView txtLow;

    @InjectView(R.id.txt_open)
    TextView txtOpen;

    @InjectView(R.id.txt_prev)
    TextView txtPrev;

    @InjectView(R.id.txt_val)
    TextView txtVal;

    @InjectView(R.id.txt_vol)
    TextView txtVol;

    @InjectView(R.id.btn_refresh)
    Button btnRefresh;

    @InjectView(R.id.btn_setting)
    Button btnSetting;

    private DialogOption optionDialog;
    /**
     * Holds the latest onConnectionChanged value and stays true until the first callback.
     */
    boolean active = true;
    /**
     * Produces zero-padded day/month/four-digit-year text, which refreshData sends with each
     * ranking request.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");


    /**
     * If the unsubscribe or subscribe call throws, setListener is never reached and only a stack
     * trace is printed.
     */
    private void registerMarketListeners() {
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);

            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Tells any earlier loader to shut down before the reference is overwritten. A null account
     * throws at toUpperCase after the new loader has already started.
     */
    private void startLoader() {
        try {
            if (this.loader != null) this.loader.shutdown();
            this.loader = new RankingQueueThread(this);
            this.loader.start();
            this.txtUsername.setText(TradingConnection.getInstance()
                    .getAccount().toUpperCase());
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List createEmptyList() {
        return new ArrayList();
    }

    /**
     * Skips opening while a dialog is already showing. The dialog is not cancelable, so the back
     * key won't close it, and StockRankingFilterListener is set as its listener after show().
     */
    private void showOptionDialog() {
        if ((this.optionDialog == null) || (!this.optionDialog.isShowing())) {
            this.optionDialog = new DialogOption(getActivity(), this.quoteItems);
            this.optionDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.R.color.transparent));
            this.optionDialog.setCancelable(false);
            this.optionDialog.show();
            this.optionDialog.setListener(new StockRankingFilterListener(this));
        }
    }

    /**
     * Mirrors the adapter's flags onto the ten sortable headers, while txtCode and the buttons
     * always stay visible.
     */
    final void updateColumnVisibility() {
        this.txtLast.setVisibility(this.quoteAdapter.isLastVisible() ? View.VISIBLE : View.GONE);
        this.txtChg.setVisibility(this.quoteAdapter.isChgVisible() ? View.VISIBLE : View.GONE);
        this.txtChgPercent.setVisibility(this.quoteAdapter
                .isChgPercentVisible() ? View.VISIBLE : View.GONE);
        this.txtPrev.setVisibility(this.quoteAdapter.isPrevVisible() ? View.VISIBLE : View.GONE);
        this.txtOpen.setVisibility(this.quoteAdapter.isOpenVisible() ? View.VISIBLE : View.GONE);
        this.txtHigh.setVisibility(this.quoteAdapter.isHighVisible() ? View.VISIBLE : View.GONE);
        this.txtLow.setVisibility(this.quoteAdapter.isLowVisible() ? View.VISIBLE : View.GONE);
        this.txtVol.setVisibility(this.quoteAdapter.isVolumeVisible() ? View.VISIBLE : View.GONE);
        this.txtVal.setVisibility(this.quoteAdapter.isValueVisible() ? View.VISIBLE : View.GONE);
        this.txtFreq.setVisibility(this.quoteAdapter.isFreqVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Order and defaults must match the adapter setup in onCreateView. The true entries are Last
     * Price, Price Change, Percent Change and Volume, the same four columns switched on there.
     */
    private List createColumns() {
        List columns = new ArrayList();
        columns.add(new ToggleItem("Last Price", true));
        columns.add(new ToggleItem("Price Change", true));
        columns.add(new ToggleItem("Percent Change", true));
        columns.add(new ToggleItem("Previous Price", false));
        columns.add(new ToggleItem("Open", false));
        columns.add(new ToggleItem("High", false));
        columns.add(new ToggleItem("Low", false));
        columns.add(new ToggleItem("Volume", true));
        columns.add(new ToggleItem("Value", false));
        columns.add(new ToggleItem("Frequence", false));
        return columns;
    }

    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT)
                    .show();
            return;
        } catch (Exception e) {
        }
    }


    @Override
    public void hideProgress() {
        // Nulls the field after dismissing, so a second call finds nothing and returns.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }


    @Override
    public void onMessage(String message) {
        try {
            // Only queues the message, and parsing happens on the loader thread rather than in
            // this callback.
            this.loader.enqueue(message);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    @Override
    public void onOpen() {
    }


    @Override
    public void onError(String message) {
        try {
            // Errors are posted as a StockRankingIdxTimeUpdater, and a failed post is ignored.
            this.handler.post(new StockRankingIdxTimeUpdater(this, message));
            return;
        } catch (Exception e) {
        }
    }


    @Override
    public void onConnectionChanged(boolean connected) {
        this.active = connected;
    }


    @Override
    public void onClose() {
        // Every close of the connection shows the login-conflict alert, whatever the cause.
        showLoginConflictAlert();
    }


    @Override
    public void showProgress() {
        // The user cannot cancel this dialog, so only hideProgress removes it, including the call
        // on refreshData's exception path.
        this.progressDialog = ProgressDialog.show(getActivity(), "",
                "Please Wait.", true, false);
    }

    /**
     * Formats the current date as dd/MM/yyyy and subscribes for ranking data of that date while a
     * progress dialog shows. A thrown exception hides the dialog, but after success it stays
     * showing.
     */
    public void refreshData() {
        try {
            showProgress();
            String date = this.dateFormat.format(Calendar.getInstance()
                    .getTime());
            TradingConnection.getInstance().subscribeSrs(date, this);
            return;
        } catch (Exception e) {
            hideProgress();
        }
    }

    // Routes a message by its tag prefix.
    public void onStreamMessage(String message) {
        try {
            // Both prefixes carry a trailing space, so only a complete tag matches. Any other
            // message is ignored, and a null message is swallowed by the catch.
            if (message.startsWith("<in ")) {
                handleIntraday(message);
            } else if (message.startsWith("<srs ")) {
                handleRanking(message);
            }

        } catch (Exception e) {
        }
    }

    public void handleRanking(String message) {
        try {
            // The SRS listener is removed before RankingRowsTask is posted, so each refresh is
            // served by one reply, and the next press of refresh subscribes again.
            TradingConnection.getInstance().removeSrsListener(this);
            this.handler.post(new RankingRowsTask(this, message));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Header ids map to sortByColumn1 through sortByColumn10, from chg as 1 up to val as 10.
        // btn_refresh reloads through refreshData, and btn_setting opens the column dialog.
        switch (view.getId()) {
            case R.id.btn_setting:
                showOptionDialog();
                break;
            case R.id.txt_last:
                this.quoteAdapter.sortByColumn3();
                break;
            case R.id.txt_prev:
                this.quoteAdapter.sortByColumn4();
                break;
            case R.id.txt_high:
                this.quoteAdapter.sortByColumn6();
                break;
            case R.id.txt_open:
                this.quoteAdapter.sortByColumn5();
                break;
            case R.id.txt_chg:
                this.quoteAdapter.sortByColumn1();
                break;
            case R.id.txt_low:
                this.quoteAdapter.sortByColumn7();
                break;
            case R.id.txt_vol:
                this.quoteAdapter.sortByColumn9();
                break;
            case R.id.txt_val:
                this.quoteAdapter.sortByColumn10();
                break;
            case R.id.txt_percentchg:
                this.quoteAdapter.sortByColumn2();
                break;
            case R.id.txt_freq:
                this.quoteAdapter.sortByColumn8();
                break;
            case R.id.btn_refresh:
                refreshData();
                break;
            default:
                break;
        }
    }

    public void handleIntraday(String message) {
        try {
            this.handler.post(new QuoteSummaryUpdater(this, message));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.quoteAdapter = new PersonalQuoteAdapter(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_stock_ranking, container, false);
        // Binding must come first, because the fields used below are null until inject returns.
        butterknife.ButterKnife.inject(this, view);

        this.btnRefresh.setOnClickListener(this);
        this.btnSetting.setOnClickListener(this);

        this.txtLast.setOnClickListener(this);

        this.txtChg.setOnClickListener(this);

        this.txtChgPercent.setOnClickListener(this);

        this.txtPrev.setOnClickListener(this);

        this.txtOpen.setOnClickListener(this);

        this.txtHigh.setOnClickListener(this);

        this.txtLow.setOnClickListener(this);

        this.txtFreq.setOnClickListener(this);

        this.txtVol.setOnClickListener(this);

        this.txtVal.setOnClickListener(this);

        this.mListView.setAdapter(this.quoteAdapter);
        this.quoteItems = createColumns();
        this.quoteAdapter.setLastVisible(true);
        this.quoteAdapter.setChgVisible(true);
        this.quoteAdapter.setChgPercentVisible(true);
        this.quoteAdapter.setVolumeVisible(true);
        // The loader must exist before registerMarketListeners calls setListener, or early
        // messages are lost in onMessage.
        startLoader();
        registerMarketListeners();
        // Starts the adapter with no rows, then aligns the headers with the four flags set above.
        this.quoteAdapter.addQuotes(createEmptyList());
        updateColumnVisibility();
        return view;
    }

    @Override
    public void onDestroy() {
        // Errors anywhere in teardown are swallowed so that super.onDestroy still runs, as Android
        // requires. A failure skips the remaining steps.
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            this.loader.shutdown();
        } catch (Exception e) {
        }
        super.onDestroy();
    }


}
