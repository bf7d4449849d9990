/*
 * Shows a sortable quote list with hideable column headers, filled from an open-high-low scan
 * request. onCreate makes the PersonalQuoteAdapter, and onCreateView binds the views, starts an
 * OpenHighLowWorker and subscribes to COMPOSITE info, so messages reaching onMessage are queued on
 * that worker. handleMessage sends "<in " and "<ohlsc " messages to runnables posted on handler,
 * which update the views. refresh shows a progress dialog and requests a scan for the spinner's
 * high/low choice, and onDestroy unsubscribes and shuts the worker down.
 */
package com.lorlalor.profindo.fragments.scanner;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentOpenHighLow extends BaseFragment implements View.OnClickListener, EventListener {
    /**
     * Made in onCreate and kept for the fragment's life; it holds the quote rows, the column
     * visibility flags and the sorting.
     */
    PersonalQuoteAdapter adapter;
    private DialogOption optionDialog;


    @InjectView(R.id.txt_vol)       TextView txtVol;
    @InjectView(R.id.txt_val)       TextView txtVal;
    @InjectView(R.id.txt_code)      TextView txtCode;
    @InjectView(R.id.txt_last)      TextView txtLast;
    @InjectView(R.id.txt_chg)       TextView txtChg;
    @InjectView(R.id.txt_percentchg) TextView txtChgPercent;
    @InjectView(R.id.txt_freq)      TextView txtFreq;
    @InjectView(R.id.txt_prev)      TextView txtPrev;
    @InjectView(R.id.txt_open)      TextView txtOpen;
    @InjectView(R.id.txt_low)       TextView txtLow;
    @InjectView(R.id.txt_high)      TextView txtHigh;
    @InjectView(R.id.btn_setting)   Button btnSetting;
    @InjectView(R.id.btn_refresh)    Button btnRefresh;
    @InjectView(R.id.lv_all)        ListView mListView;
    @InjectView(R.id.txt_high_low)      Spinner spinHighLow;

    /**
     * Toggle list for DialogOption, replaced by buildColumnItems on every view creation, which
     * resets the toggles to their defaults.
     */
    List items = new ArrayList();

    /**
     * Null until startUpdater; takes the raw messages passed to onMessage.
     */
    private OpenHighLowWorker updater = null;

    double indexPrevPrice = 0;
    /**
     * e.g. 9876543 formats as 9,876,543, and decimalFormat turns 12.3 into 12.30.
     */
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    boolean connected = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Dropping the COMPOSITE subscription before adding it back lets repeated calls avoid a double
     * registration; the fragment also becomes the connection's general listener.
     */
    private void registerListeners() {
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUpdater() {
        try {
            // Shuts down any earlier worker before the field is overwritten, since its reference
            // is lost afterwards.
            if (updater != null) updater.shutdown();
            updater = new OpenHighLowWorker(this);
            updater.start();
            // txtUsername is inherited from BaseFragment; a failure in getAccount is printed, and
            // the new worker keeps running.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List emptyList() {
        return new ArrayList();
    }

    private void showOptionDialog() {
        // Builds a fresh dialog only when none is showing; every dialog shares the same items
        // list, and its listener is set after show.
        if (optionDialog == null || !optionDialog.isShowing()) {
            optionDialog = new DialogOption(getActivity(), items);
            optionDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();
            optionDialog.setListener(new OpenHighLowFilterListener(this));
        }
    }

    /**
     * Each header mirrors its adapter flag, with GONE also removing its space.
     */
    final void updateVisibility() {
        txtLast.setVisibility(adapter.isLastVisible() ? View.VISIBLE : View.GONE);
        txtChg.setVisibility(adapter.isChgVisible() ? View.VISIBLE : View.GONE);
        txtChgPercent.setVisibility(adapter.isChgPercentVisible() ? View.VISIBLE : View.GONE);
        txtPrev.setVisibility(adapter.isPrevVisible() ? View.VISIBLE : View.GONE);
        txtOpen.setVisibility(adapter.isOpenVisible() ? View.VISIBLE : View.GONE);
        txtHigh.setVisibility(adapter.isHighVisible() ? View.VISIBLE : View.GONE);
        txtLow.setVisibility(adapter.isLowVisible() ? View.VISIBLE : View.GONE);
        txtVol.setVisibility(adapter.isVolumeVisible() ? View.VISIBLE : View.GONE);
        txtVal.setVisibility(adapter.isValueVisible() ? View.VISIBLE : View.GONE);
        txtFreq.setVisibility(adapter.isFreqVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ten toggles; Last Price, Price Change, Percent Change and Volume start true, matching the
     * four adapter flags set in onCreateView.
     */
    private List buildColumnItems() {
        List list = new ArrayList();
        list.add(new ToggleItem("Last Price",true));
        list.add(new ToggleItem("Price Change",true));
        list.add(new ToggleItem("Percent Change",true));
        list.add(new ToggleItem("Previous Price",false));
        list.add(new ToggleItem("Open",false));
        list.add(new ToggleItem("High",false));
        list.add(new ToggleItem("Low",false));
        list.add(new ToggleItem("Volume",true));
        list.add(new ToggleItem("Value",false));
        list.add(new ToggleItem("Frequence",false));
        return list;
    }


    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        // Setting the field to null after dismiss makes a repeated call a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onMessage(String msg) {
        try {
            // Before startUpdater runs, updater is null; the exception is printed and that message
            // is lost.
            updater.enqueue(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        connected = isConnected;
    }

    @Override
    public void showProgress() {
            // Indeterminate and not cancelable, so it stays until hideProgress dismisses it.
            progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(final String message) {
        try {
            // Posted so the IDX time is shown on the UI thread.
            handler.post(new OpenHighLowTimeRunnable(this,message));
        } catch (Exception e) {
        }
    }

    public void refresh() {
        try {
            showProgress();
            // Position 0 sends high=true and any other position sends false; e.g. position 1 asks
            // for high=false.
            boolean high = spinHighLow.getSelectedItemPosition() == 0;
            TradingConnection.getInstance().subscribeOhlc(this, high);
        } catch (Exception err) {
            // The dialog is closed here only on failure; after a successful request it stays until
            // hideProgress runs.
            hideProgress();
        }
    }

    public void handleMessage(final String msg) {
        try {
            // Prefixes include the trailing space; anything else, and any exception, is silently
            // ignored.
            if (msg.startsWith("<in ")) {
                loadInfo(msg);
            }
            else if (msg.startsWith("<ohlsc ")) {
                loadOpenHighLow(msg);
            }
        } catch (Exception err) {
        }
    }

    @Override
    public void onOpen() {

    }

    public void loadOpenHighLow(final String msg) {
        try {
            // The scan listener is removed before the result is posted, so no further scan
            // messages reach this fragment until refresh subscribes again.
            TradingConnection.getInstance().removeOhlscListener(this);
            handler.post(new OpenHighLowLoader(this,msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
            // A closed connection is shown as a login conflict through the inherited alert.
            showLoginConflictAlert();
    }

    public void loadInfo(final String msg) {
        try {
            handler.post(new OpenHighLowQuoteRunnable(this,msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Sort columns do not follow the toggle order: Price Change is 1, Percent Change 2, Last
        // Price 3, Previous 4, Open 5, High 6, Low 7, Frequency 8, Volume 9, Value 10.
        switch (v.getId()) {
            case R.id.btn_setting:
                showOptionDialog();
                break;
            case R.id.txt_last:
                adapter.sortByColumn3();
                break;
            case R.id.txt_prev:
                adapter.sortByColumn4();
                break;
            case R.id.txt_high:
                adapter.sortByColumn6();
                break;
            case R.id.txt_open:
                adapter.sortByColumn5();
                break;
            case R.id.txt_chg:
                adapter.sortByColumn1();
                break;
            case R.id.txt_low:
                adapter.sortByColumn7();
                break;
            case R.id.txt_vol:
                adapter.sortByColumn9();
                break;
            case R.id.txt_val:
                adapter.sortByColumn10();
                break;
            case R.id.txt_percentchg:
                adapter.sortByColumn2();
                break;
            case R.id.txt_freq:
                adapter.sortByColumn8();
                break;
            case R.id.btn_refresh:
                refresh();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so the list can be bound to it as soon as the view exists.
        adapter = new PersonalQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_high_low, container, false);
        // The view fields are null until this runs, so it must precede the listener calls below.
        ButterKnife.inject(this, view);
        btnRefresh.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        txtLast.setOnClickListener(this);
        txtChg.setOnClickListener(this);
        txtChgPercent.setOnClickListener(this);
        txtPrev.setOnClickListener(this);
        txtOpen.setOnClickListener(this);
        txtHigh.setOnClickListener(this);
        txtLow.setOnClickListener(this);
        txtFreq.setOnClickListener(this);
        txtVol.setOnClickListener(this);
        txtVal.setOnClickListener(this);
        mListView.setAdapter(adapter);
        items = buildColumnItems();
        adapter.setLastVisible(true);
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setVolumeVisible(true);
        // The worker starts before the listener registration so onMessage finds a worker to queue
        // on.
        startUpdater();
        registerListeners();
        adapter.addQuotes(emptyList());
        // Runs after the flags are set so the headers match them.
        updateVisibility();
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            // One try covers all three steps, so an exception in unsubscribing skips onReady and
            // the shutdown; super.onDestroy runs regardless.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            updater.shutdown();
        } catch (Exception err) {
        }
        super.onDestroy();
    }

}
