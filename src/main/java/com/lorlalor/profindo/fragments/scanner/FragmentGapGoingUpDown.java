/*
 * Runs the gap up/down market scan screen: a list of quotes backed by PersonalQuoteAdapter, with
 * header labels that sort the list and a settings dialog that chooses which columns show. Refresh
 * reads the two spinners, shows a progress dialog and sends a scan request through the
 * TradingConnection singleton. onMessage queues raw messages on a GapQueueThread, while
 * onServerMessage routes index quotes and scan completions to tasks posted on handler. onCreate
 * must run before onCreateView, which binds the adapter, sets column state, starts the worker
 * thread and subscribes to COMPOSITE. onDestroy unsubscribes and stops the thread.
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

public class FragmentGapGoingUpDown extends BaseFragment implements View.OnClickListener, EventListener {
    @InjectView(R.id.btn_setting)Button btnSetting;
    @InjectView(R.id.btn_refresh)Button btnRefresh;

    @InjectView(R.id.txt_last)TextView txtLast;
    @InjectView(R.id.txt_chg)TextView txtChg;
    @InjectView(R.id.txt_percentchg)TextView txtChgPercent;
    @InjectView(R.id.txt_prev)TextView txtPrev;
    @InjectView(R.id.txt_open)TextView txtOpen;
    @InjectView(R.id.txt_high)TextView txtHigh;
    @InjectView(R.id.txt_low)TextView txtLow;
    @InjectView(R.id.txt_vol)TextView txtVol;
    @InjectView(R.id.txt_freq)TextView txtFreq;
    @InjectView(R.id.txt_val)TextView txtVal;

    /**
     * Replaced by buildColumnOptions in onCreateView and handed to DialogOption, so the dialog
     * gets the ten column toggles only once the view exists.
     */
    List columnOptions = new ArrayList();

    PersonalQuoteAdapter quoteAdapter;

    private DialogOption optionDialog;

    /**
     * Recreated on every onCreateView; the previous thread, if any, is asked to stop before the
     * reference is replaced.
     */
    private GapQueueThread updateThread = null;

    double indexPrevPrice = 0;

    /**
     * intFormat turns 1234567 into 1,234,567 and decimalFormat turns 1234.5 into 1,234.50, using
     * the default locale's separators.
     */
    DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    @InjectView(R.id.lv_all)ListView mListView;
    @InjectView(R.id.txt_code)TextView txtCode;

    @InjectView(R.id.txt_gap_up_down)Spinner spinGapUpDown;
    @InjectView(R.id.txt_gap_percent)Spinner spinGapPercent;

    /**
     * Holds the last value passed to onConnectionChanged and starts true before any callback
     * arrives.
     */
    boolean running = true;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onClick(View v) {
        // Header ids map to adapter sort methods out of display order: change is column 1, percent
        // change 2, last 3, prev 4, open 5, high 6, low 7, freq 8, volume 9 and value 10.
        switch (v.getId()){
            case R.id.btn_setting:showOptionDialog();break;
            case R.id.txt_last:quoteAdapter.sortByColumn3();break;
            case R.id.txt_prev:quoteAdapter.sortByColumn4();break;
            case R.id.txt_high:quoteAdapter.sortByColumn6();break;
            case R.id.txt_open:quoteAdapter.sortByColumn5();break;
            case R.id.txt_chg:quoteAdapter.sortByColumn1();break;
            case R.id.txt_low:quoteAdapter.sortByColumn7();break;
            case R.id.txt_vol:quoteAdapter.sortByColumn9();break;
            case R.id.txt_val:quoteAdapter.sortByColumn10();break;
            case R.id.txt_percentchg:quoteAdapter.sortByColumn2();break;
            case R.id.txt_freq:quoteAdapter.sortByColumn8();break;
            case R.id.btn_refresh:requestScan();break;
            default:break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here rather than in onCreateView, so the same adapter object is
        // reused if the view is torn down and rebuilt.
        quoteAdapter = new PersonalQuoteAdapter(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gap_going_up_down, container, false);
        // Must come before any field use below; until it runs, every injected view field is null.
        butterknife.ButterKnife.inject(this, v);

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

        mListView.setAdapter(quoteAdapter);


        columnOptions = buildColumnOptions();

        // These four defaults match the entries marked true in buildColumnOptions, so the adapter
        // flags and the dialog's initial toggles agree.
        quoteAdapter.setLastVisible(true);
        quoteAdapter.setChgVisible(true);
        quoteAdapter.setChgPercentVisible(true);
        quoteAdapter.setVolumeVisible(true);

        // The thread starts before subscribing because onMessage enqueues onto updateThread. A
        // message that arrives while there is no thread throws inside onMessage and is dropped.
        startUpdateThread();
        subscribeQuotes();
        quoteAdapter.addQuotes(createEmptyRows());
        // Runs last so the header labels follow the adapter flags set above.
        updateColumnVisibility();
        return v;
    }

    private void subscribeQuotes() {
        try {
            // Unsubscribes and then subscribes, so each onCreateView starts COMPOSITE updates from
            // a fresh registration of this listener.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startUpdateThread() {
        try {
            if (updateThread != null) updateThread.requestStop();
            updateThread = new GapQueueThread(FragmentGapGoingUpDown.this);
            updateThread.start();
            // Shares the try with the thread start: if reading the account throws, the label is
            // left unchanged but the new thread is already running.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) { e.printStackTrace();}
    }


    /**
     * Gives the adapter an empty list, so the screen has no rows until scan data arrives.
     */
    private List createEmptyRows() {
        return new ArrayList();
    }

    private void showOptionDialog() {
        // A new dialog is built only when none is on screen, so repeated taps do not stack
        // dialogs. Because it is not cancelable, the back key does not close it.
        if (optionDialog == null || !optionDialog.isShowing()) {
            optionDialog = new DialogOption(getActivity(), columnOptions);
            optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();
            optionDialog.setListener(new GapUpDownFilterListener(FragmentGapGoingUpDown.this));
        }
    }

    /**
     * Each header label becomes VISIBLE or GONE from the adapter's flags, and GONE columns take no
     * width. txtCode is never changed and always stays shown.
     */
    final void updateColumnVisibility() {
        txtLast.setVisibility(quoteAdapter.isLastVisible() ? View.VISIBLE : View.GONE);
        txtChg.setVisibility(quoteAdapter.isChgVisible() ? View.VISIBLE : View.GONE);
        txtChgPercent.setVisibility(quoteAdapter.isChgPercentVisible() ? View.VISIBLE : View.GONE);

        txtPrev.setVisibility(quoteAdapter.isPrevVisible() ? View.VISIBLE : View.GONE);
        txtOpen.setVisibility(quoteAdapter.isOpenVisible() ? View.VISIBLE : View.GONE);
        txtHigh.setVisibility(quoteAdapter.isHighVisible() ? View.VISIBLE : View.GONE);
        txtLow.setVisibility(quoteAdapter.isLowVisible() ? View.VISIBLE : View.GONE);

        txtVol.setVisibility(quoteAdapter.isVolumeVisible() ? View.VISIBLE : View.GONE);
        txtVal.setVisibility(quoteAdapter.isValueVisible() ? View.VISIBLE : View.GONE);
        txtFreq.setVisibility(quoteAdapter.isFreqVisible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Ten toggles in the same order as updateColumnVisibility: last, change, percent change,
     * previous, open, high, low, volume, value and frequency. Only last, change, percent change
     * and volume start on.
     */
    private List buildColumnOptions() {
        List columnOptions = new ArrayList();
        columnOptions.add(new ToggleItem("Last Price", true));
        columnOptions.add(new ToggleItem("Price Change", true));
        columnOptions.add(new ToggleItem("Percent Change", true));
        columnOptions.add(new ToggleItem("Previous Price", false));
        columnOptions.add(new ToggleItem("Open", false));
        columnOptions.add(new ToggleItem("High", false));
        columnOptions.add(new ToggleItem("Low", false));
        columnOptions.add(new ToggleItem("Volume", true));
        columnOptions.add(new ToggleItem("Value", false));
        columnOptions.add(new ToggleItem("Frequence", false));
        return columnOptions;
    }

    /**
     * Any exception, for example from having no attached activity, is swallowed, so the hint never
     * disturbs its caller.
     */
    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data",Toast.LENGTH_SHORT).show();
        } catch (Exception e) { }
    }

    @Override
    public void hideProgress() {
        // Clearing the reference after dismiss makes a second call a no-op.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Incoming messages are queued for the worker thread instead of touching views here; this
            // throws if the thread was never created, which the catch absorbs.
            updateThread.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onConnectionChanged(boolean active) {
        running = active;
    }

    @Override
    public void showProgress() {
        // The dialog is indeterminate and not cancelable, so the user cannot close it; only
        // hideProgress removes it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(String message) {
        try {
            // The IDX time is posted to the UI thread; any failure to post is silently dropped.
            handler.post(new GapIdxTimeTask(FragmentGapGoingUpDown.this, message));
        } catch (Exception ex){}

    }

    /**
     * The quote is applied by GapUpDownQuoteTask on the thread that handler serves, not on the
     * caller's thread.
     */
    public void handleIndexInfo(String message) {
        try {
            handler.post(new GapUpDownQuoteTask(FragmentGapGoingUpDown.this, message));
        } catch (Exception ex){ex.printStackTrace();}

    }

    public void requestScan() {
        try {
            showProgress();
            // Position 0 of the direction spinner means gap up, and any other position sends
            // false. For example, position 1 with "5" selected sends gapUp=false and gapPercent=5.
            boolean gapUp = spinGapUpDown.getSelectedItemPosition() == 0;
            // The percent spinner must hold numeric strings; a non-number throws here and the
            // catch hides the progress dialog again.
            int gapPercent = Integer.parseInt((String)spinGapPercent.getSelectedItem());
            // On success the progress dialog stays up; only the failure path here hides it.
            TradingConnection.getInstance().subscribeGgud(FragmentGapGoingUpDown.this, gapUp, gapPercent);
        } catch (Exception e) { hideProgress(); }
    }

    @Override
    public void onClose() {
        // A closed connection is treated as a login conflict and shows that alert.
        showLoginConflictAlert();
    }

    /**
     * A null message throws at startsWith and is dropped silently by the empty catch.
     */
    public void onServerMessage(String message) {
        try {
            // Messages starting with "<in " carry the index quote and go to handleIndexInfo;
            // "<ggudsc " marks a finished scan. Anything else is ignored.
            if (message.startsWith("<in ")) {
                handleIndexInfo(message);
            } else if (message.startsWith("<ggudsc ")) {
                handleCompletion(message);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Detaches from the scan listener and then posts the result to GapUpDownDataTask on handler. A
     * later refresh registers again through subscribeGgud.
     */
    public void handleCompletion(String message) {
        try {
            TradingConnection.getInstance().removeGgudListener(FragmentGapGoingUpDown.this);
            handler.post(new GapUpDownDataTask(FragmentGapGoingUpDown.this, message));
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * The three calls share one try, so an exception in an earlier call skips the rest, including
     * requestStop.
     */
    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            updateThread.requestStop();
        } catch (Exception e){}
        super.onDestroy();
    }
}
