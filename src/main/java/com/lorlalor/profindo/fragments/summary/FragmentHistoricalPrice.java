/*
 * Shows one stock's historical prices in a list whose columns can be sorted and hidden.
 * onCreateView binds the header views, starts a HistoricalDataThread and then registers with the
 * TradingConnection singleton, and each message that reaches onMessage is queued on that thread.
 * dispatchMessage routes tagged messages to handlers that post Runnables to the fragment's
 * handler. handleHistoricalPrice drops the HPS registration that loadHistory made. Header clicks
 * sort the adapter, and the settings dialog edits the ten column toggles in quoteItems.
 */
package com.lorlalor.profindo.fragments.summary;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FragmentHistoricalPrice
        extends BaseFragment
        implements View.OnClickListener, EventListener {
    PersonalQuoteAdapter quoteAdapter;

    @InjectView(R.id.lv_all)
    ListView mListView;

    /**
     * Empty until onCreateView replaces it with the list from createColumns, and showOptionDialog
     * hands this same list to DialogOption.
     */
    List quoteItems = new ArrayList();

    /**
     * Null until startLoader runs, and onMessage and onDestroy use it inside try blocks, so a
     * message that arrives earlier only prints a NullPointerException.
     */
    private HistoricalDataThread loader = null;
    double indexPrevPrice = 0.0D;
    /**
     * Groups whole numbers by thousands, so 1234567 formats as 1,234,567, while decimalFormat
     * below turns 1234.5 into 1,234.50.
     */
    DecimalFormat integerFormat = new DecimalFormat(
            "###,###,###,##0");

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
    @InjectView(R.id.btn_search)
    LinearLayout btnSearch;

    @InjectView(R.id.btn_setting)
    Button btnSetting;

    @InjectView(R.id.txt_stock_name)
    TextView txtStockName;
    private DialogOption optionDialog;
    boolean active = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    StockDialog stockDialog;


    /**
     * Unsubscribing before subscribing means a repeat call starts with no COMPOSITE subscription
     * for this fragment. All three calls share one try, so if either subscription call throws,
     * setListener is skipped and the stack trace is only printed.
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
     * Shuts down any earlier loader before replacing it. The username is set in the same try, so
     * if getAccount returns null, toUpperCase throws after the new loader is already running.
     */
    private void startLoader() {
        try {
            if (this.loader != null) this.loader.shutdown();
            this.loader = new HistoricalDataThread(this);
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
     * Builds a new dialog only when none exists or the last one has closed, so at most one is open
     * at a time. setCancelable(false) stops the back key from dismissing it, and the filter
     * listener is attached after show().
     */
    private void showOptionDialog() {
        if ((this.optionDialog == null) || (!this.optionDialog.isShowing())) {
            this.optionDialog = new DialogOption(getActivity(), this.quoteItems);
            this.optionDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.R.color.transparent));
            this.optionDialog.setCancelable(false);
            this.optionDialog.show();
            this.optionDialog.setListener(new HistoricalFilterListener(this));
        }
    }

    /**
     * Copies the adapter's ten flags onto the matching headers, and txtCode is never hidden. Call
     * it after changing those flags, or the headers keep their old state.
     */
    final void updateColumnVisibility() {
        // Hidden columns are GONE rather than INVISIBLE, so they take no header space.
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
     * Holds ten toggles in header order. The four true entries match the four setters that
     * onCreateView calls on the adapter, so change both together or the dialog and the table start
     * out disagreeing.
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
        // Only a showing dialog is dismissed and the field nulled, so a repeat call does nothing.
        if ((this.progressDialog != null) && (this.progressDialog.isShowing())) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }


    @Override
    public void onMessage(String message) {
        try {
            // Parsing is left to the loader thread, and with no loader the message is lost and a
            // stack trace printed.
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
            // The error text goes to a posted HistoricalIdxTimeUpdater, and any failure while
            // posting is dropped silently.
            this.handler.post(new HistoricalIdxTimeUpdater(this, message));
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
        showLoginConflictAlert();
    }


    @Override
    public void showProgress() {
        // The dialog is indeterminate and cannot be cancelled, so it stays until hideProgress
        // runs. It replaces whatever progressDialog held.
        this.progressDialog = ProgressDialog.show(getActivity(), "",
                "Please Wait.", true, false);
    }

    /**
     * Only a thrown exception hides the progress dialog here, and after a successful subscribeHps
     * call the dialog stays up.
     */
    public void loadHistory(String code) {
        try {
            showProgress();
            this.dateFormat.format(Calendar.getInstance()
                    .getTime());
            TradingConnection.getInstance().subscribeHps(code, this);
            return;
        } catch (Exception e) {
            hideProgress();
        }
    }

    // Routes a message by its tag prefix.
    public void dispatchMessage(String message) {
        try {
            // Both prefixes end in a space, so "<in x" goes to handleIntraday while "<inx" matches
            // neither branch. Unmatched messages are ignored, and a null message throws inside the
            // try and is dropped.
            if (message.startsWith("<in ")) {
                handleIntraday(message);
            } else if (message.startsWith("<hps ")) {
                handleHistoricalPrice(message);
            }

        } catch (Exception e) {
        }
    }

    public void handleHistoricalPrice(String message) {
        try {
            // Removing the HPS listener first means the fragment is no longer an HPS listener once
            // the first reply arrives. Parsing happens in the posted HistoricalPriceLoader.
            TradingConnection.getInstance().removeHpsListener(this);
            this.handler.post(new HistoricalPriceLoader(this, message));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Headers map to sort methods as chg 1, percentchg 2, last 3, prev 4, open 5, high 6, low
        // 7, freq 8, vol 9 and val 10. txt_code has no listener, and btn_search uses its own
        // listener, so neither reaches this switch.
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
            default:
                break;
        }
    }

    public void handleIntraday(String message) {
        try {
            this.handler.post(new HistoricalPriceUpdater(this, message));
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
                R.layout.fragment_historical_price, container, false);
        // Injected fields are null until this call returns, so every listener below must be set
        // after it.
        butterknife.ButterKnife.inject(this, view);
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

        btnSearch.setOnClickListener(
                new PriceDialogClickListener(this));

        this.mListView.setAdapter(this.quoteAdapter);
        this.quoteItems = createColumns();
        this.quoteAdapter.setLastVisible(true);
        this.quoteAdapter.setChgVisible(true);
        this.quoteAdapter.setChgPercentVisible(true);
        this.quoteAdapter.setVolumeVisible(true);
        // The loader exists before the fragment registers with the connection, so onMessage has a
        // queue to fill.
        startLoader();
        registerMarketListeners();
        this.quoteAdapter.addQuotes(createEmptyList());
        updateColumnVisibility();

        return view;
    }

    @Override
    public void onDestroy() {
        // One try covers all teardown so that super.onDestroy always runs, which Android requires.
        // A failure in any step skips the steps after it.
        try {
            TradingConnection.getInstance().onReady();
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            this.loader.shutdown();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
