/*
 * Shows a scanner screen listing the quotes returned by a disparity request, with toggleable,
 * sortable column headers and a live COMPOSITE index header. onCreateView wires buttons and
 * headers to onClick, starts a DisparityWorker and subscribes to the COMPOSITE stream, and
 * onMessage queues each incoming message on that worker. handleResponse sends "<in " responses to
 * a DisparityQuoteTask and "<dissc " responses to a DisparityDataTask, both posted through
 * handler, while errors post a DisparityTimeTask. The refresh button calls requestData, which
 * sends the term and direction through subscribeDissc, and onDestroy cancels the subscription and
 * stops the worker.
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

public class FragmentDisparity extends BaseFragment implements View.OnClickListener, EventListener {


    /**
     * Built in onCreate and kept for the fragment's lifetime; each onCreateView attaches it to the
     * new list view and re-enables its default columns.
     */
    PersonalQuoteAdapter adapter;
    /**
     * Option list given to the settings dialog; empty until onCreateView replaces it with
     * buildOptionList.
     */
    List quoteOptions = new ArrayList();
    /**
     * Stays null until startLoader; calls on it sit inside try blocks, so a null only drops
     * messages with a printed trace.
     */
    private DisparityWorker loader = null;

    double indexPrevPrice = 0;
    /**
     * Whole numbers with grouping, e.g. 9876543.5 formats as 9,876,544 (half-even rounding);
     * symbols come from the default locale.
     */
    DecimalFormat wholeNumberFormat = new DecimalFormat("###,###,###,##0");
    /**
     * Two fixed fraction digits, e.g. 12.3 formats as 12.30.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
    boolean enabled = true;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    @InjectView(R.id.btn_refresh)
    Button btnRefresh;
    @InjectView(R.id.btn_setting)
    Button btnSetting;

    @InjectView(R.id.lv_all)
    ListView mListView;
    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_last)
    TextView txtLast;
    @InjectView(R.id.txt_prev)
    TextView txtPrev;
    @InjectView(R.id.txt_open)
    TextView txtOpen;
    @InjectView(R.id.txt_high)
    TextView txtHigh;
    @InjectView(R.id.txt_low)
    TextView txtLow;
    @InjectView(R.id.txt_freq)
    TextView txtFreq;
    @InjectView(R.id.txt_vol)
    TextView txtVol;
    @InjectView(R.id.txt_val)
    TextView txtVal;
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_percentchg)
    TextView txtChgPercent;


    @InjectView(R.id.txt_term)
    Spinner spinTerm;
    @InjectView(R.id.txt_disparity)
    Spinner spinDisparity;


    private DialogOption settingsDialog;

    /**
     * Removes any earlier COMPOSITE subscription for this fragment, subscribes again and registers
     * this fragment as the event listener; errors are printed only.
     */
    private void subscribeStream() {
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLoader() {
        try {
            // Stops the previous worker before replacing the field, so messages only go to the
            // newest one.
            if (loader != null) loader.requestStop();
            loader = new DisparityWorker(this);
            loader.start();
            // Set after the worker starts, so a failure reading the account leaves only the label
            // unset.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List createEmptyList() {

        return new ArrayList();
    }


    private void showSettingsDialog() {
        // Opens a dialog only when none exists or the previous one is closed; setCancelable(false)
        // makes back presses and outside touches ignore it.
        if (settingsDialog == null || !settingsDialog.isShowing()) {
            settingsDialog = new DialogOption(getActivity(), quoteOptions);
            settingsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            settingsDialog.setCancelable(false);
            settingsDialog.show();
            settingsDialog.setListener(new DisparityFilterListener(this));
        }
    }


    /**
     * Maps each adapter flag to its header, where GONE also frees the space; call it whenever
     * adapter flags change.
     */
    final void updateColumnVisibility() {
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
     * Fixed order of ten toggles; the true entries match the four columns onCreateView enables on
     * the adapter, so keep them in step.
     */
    private List buildOptionList() {
        List labelList = new ArrayList();
        labelList.add(new ToggleItem("Last Price", true));
        labelList.add(new ToggleItem("Price Change", true));
        labelList.add(new ToggleItem("Percent Change", true));
        labelList.add(new ToggleItem("Previous Price", false));
        labelList.add(new ToggleItem("Open", false));
        labelList.add(new ToggleItem("High", false));
        labelList.add(new ToggleItem("Low", false));
        labelList.add(new ToggleItem("Volume", true));
        labelList.add(new ToggleItem("Value", false));
        labelList.add(new ToggleItem("Frequence", false));
        return labelList;
    }

    final void showSortHint() {
        try {
            // Exceptions while showing the toast are swallowed, so the hint is just skipped.
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void hideProgress() {
        // Acts only on a showing dialog and then forgets it, so extra calls are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Only enqueues; the worker processes it. A null loader means the message is dropped.
            loader.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean isActive) {
        enabled = isActive;
    }

    @Override
    public void showProgress() {
        // Non-cancelable and indeterminate; only hideProgress removes it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(String message) {
        try {
            // Posts the error text to a DisparityTimeTask on handler; a failed post is ignored.
            handler.post(new DisparityTimeTask(this, message));
        } catch (Exception e) {

        }
    }

    /**
     * Sends the disparity request; failures, such as a term that is not numeric, are swallowed
     * and the progress dialog is hidden again.
     */
    public void requestData() {
        try {
            showProgress();
            // Position 0 of the disparity spinner selects high; any other position selects low.
            boolean isHigh = spinDisparity.getSelectedItemPosition() == 0;
            int term = Integer.parseInt((String) spinTerm.getSelectedItem());
            // Example: disparity position 0 with term "10" sends (true, 10); position 1 with term
            // "25" sends (false, 25). On success the progress dialog stays until hideProgress
            // runs.
            TradingConnection.getInstance().subscribeDissc(this, isHigh, term);
        } catch (Exception e) {
            hideProgress();
        }

    }

    public void handleResponse(String response) {
        try {
            // Matching includes the trailing space; unmatched responses are ignored and a null
            // response is swallowed by the empty catch.
            if (response.startsWith("<in ")) {
                handleIndexInfo(response);
            } else if (response.startsWith("<dissc ")) {
                handleDisparityUpdate(response);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleDisparityUpdate(String response) {
        try {
            // Deregisters from disparity results before posting the data task; the next refresh
            // calls subscribeDissc again.
            TradingConnection.getInstance().removeDisscListener(this);
            handler.post(new DisparityDataTask(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        // Treats a closed connection as a login conflict and alerts the user.
        showLoginConflictAlert();
    }

    public void handleIndexInfo(String response) {
        try {
            handler.post(new DisparityQuoteTask(this, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Header-to-column mapping: chg 1, percent change 2, last 3, prev 4, open 5, high 6, low
        // 7, freq 8, volume 9, value 10; txtCode is not clickable here.
        switch (v.getId()) {
            case R.id.btn_setting:
                showSettingsDialog();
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
                requestData();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new PersonalQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_disparity, container, false);
        // Views are null until injection, so it must precede the listener setup.
        butterknife.ButterKnife.inject(this, mainView);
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
        quoteOptions = buildOptionList();
        // Same four columns as the true defaults in buildOptionList; updateColumnVisibility below
        // reads these flags.
        adapter.setLastVisible(true);
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setVolumeVisible(true);
        // Starting the worker first means it exists once the stream subscription begins delivering
        // messages.
        startLoader();


        subscribeStream();

        adapter.addQuotes(createEmptyList());
        updateColumnVisibility();

        return mainView;
    }

    @Override
    public void onDestroy() {
        // One try covers all three calls, so an earlier exception skips the later ones;
        // super.onDestroy always runs.
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            loader.requestStop();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
