/*
 * Shows a sortable quote list whose column headers can be hidden through an option dialog, and
 * fills it from an Ichimoku scan request. onCreate builds the PersonalQuoteAdapter, and
 * onCreateView binds the views, starts an IchimokuQueueThread and subscribes to COMPOSITE info, so
 * connection messages reaching onMessage are queued on that worker. handleMessage routes "<in "
 * and "<ichsc " messages to runnables posted on handler, which touch the views. refresh shows a
 * progress dialog and asks for a scan using the two spinner choices, and onDestroy unsubscribes
 * and stops the worker.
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

public class FragmentIchimoku extends BaseFragment implements View.OnClickListener, EventListener {
    /**
     * Created in onCreate and reused by every view built for this fragment instance; it holds the
     * quote rows, the per-column visibility flags and the sorting.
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
    @InjectView(R.id.txt_cloud)      Spinner spinCloud;
    @InjectView(R.id.txt_put)      Spinner spinPutCloud;

    /**
     * Column toggles handed to DialogOption; it starts empty and is replaced by buildColumnItems
     * each time the view is created, so toggle choices do not survive view re-creation.
     */
    List items = new ArrayList();

    /**
     * Receives raw connection messages from onMessage; it is null until startUpdater runs.
     */
    private IchimokuQueueThread updater = null;

    double indexPrevPrice = 0;
    /**
     * Groups thousands without decimals, e.g. 1234567 becomes 1,234,567; decimalFormat keeps two
     * places, e.g. 1234.5 becomes 1,234.50.
     */
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    boolean connected = true;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Removing the fragment from the COMPOSITE feed before adding it again lets this run more than
     * once without registering it twice; it is also set as the connection's general listener.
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
            // Asks any earlier worker to stop before the field is overwritten, because afterwards
            // no reference to it remains here to stop it.
            if (updater != null) updater.requestStop();
            updater = new IchimokuQueueThread(this);
            updater.start();
            // txtUsername comes from BaseFragment; if getAccount fails, the exception is only
            // printed and the worker already started keeps running.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List emptyList() {
        return new ArrayList();
    }

    private void showOptionDialog() {
        // The guard stops a second dialog from stacking over one still showing; each new
        // DialogOption shares the same items list, and its listener is attached after show.
        if (optionDialog == null || !optionDialog.isShowing()) {
            optionDialog = new DialogOption(getActivity(), items);
            optionDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();
            optionDialog.setListener(new IchimokuFilterListener(this));
        }
    }

    /**
     * Each header is shown only when the adapter's matching flag is set; GONE also frees its space
     * so the remaining headers close up.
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
     * Ten toggles in a fixed order; the four that start true (Last Price, Price Change, Percent
     * Change, Volume) match the four setXVisible(true) calls in onCreateView, so the dialog opens
     * agreeing with the visible headers.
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
        // Clearing the field after dismiss turns a repeated call into a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void onMessage(String msg) {
        try {
            // A message that arrives before startUpdater has made the worker hits a null updater;
            // the exception is caught and printed and that message is dropped.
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
            // Posted to the handler so the IDX time is shown on the UI thread.
            handler.post(new IchimokuIdxTimeTask(this,message));
        } catch (Exception e) {
        }
    }

    public void refresh() {
        try {
            showProgress();
            // Position 0 of each spinner means true and any other position false; e.g. spinCloud
            // at 1 and spinPutCloud at 0 send cloudUp=false, aboveCloud=true.
            boolean cloudUp = spinCloud.getSelectedItemPosition() == 0;
            boolean aboveCloud = spinPutCloud.getSelectedItemPosition() == 0;
            TradingConnection.getInstance().subscribeIchart(this,cloudUp,aboveCloud);
        } catch (Exception err) {
            // Only a failure here closes the dialog; on success it stays open until hideProgress
            // is called.
            hideProgress();
        }
    }

    public void handleMessage(final String msg) {
        try {
            // Matching is by prefix with the trailing space, so "<info" matches neither branch;
            // unmatched messages and any exceptions are ignored.
            if (msg.startsWith("<in ")) {
                loadInfo(msg);
            }
            else if (msg.startsWith("<ichsc ")) {
                loadIchimoku(msg);
            }
        } catch (Exception err) {
        }
    }

    @Override
    public void onOpen() {

    }

    public void loadIchimoku(final String msg) {
        try {
            // The scan listener is dropped before the result is posted, so this fragment stops
            // taking scan messages until refresh subscribes it again.
            TradingConnection.getInstance().removeIchscListener(this);
            handler.post(new IchimokuDataLoader(this,msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
            // A closed connection is reported as a login conflict through the BaseFragment alert.
            showLoginConflictAlert();
    }

    public void loadInfo(final String msg) {
        try {
            handler.post(new IchimokuQuoteUpdater(this,msg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Header ids map to sort columns in an order unlike the toggle list: Price Change is
        // column 1, Percent Change 2, Last Price 3, and so on up to Value at 10.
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
        // Built before onCreateView so the list can be bound to it as soon as the view exists.
        adapter = new PersonalQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ichimoku, container, false);
        // Must come before the listener calls below, since the view fields stay null until
        // injection fills them.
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
        // Resets the toggles to the same defaults that the next four adapter calls apply.
        items = buildColumnItems();
        adapter.setLastVisible(true);
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setVolumeVisible(true);
        // Started before the listeners are registered so onMessage already has a worker to queue
        // incoming messages on.
        startUpdater();
        registerListeners();
        adapter.addQuotes(emptyList());
        // Runs last so the headers reflect the flags just set.
        updateVisibility();
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            // All three steps share one try, so if unsubscribing throws, onReady and stopping the
            // worker are skipped; super.onDestroy still runs afterwards.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            updater.requestStop();
        } catch (Exception err) {
        }
        super.onDestroy();
    }

}
