/*
 * Runs the golden/death cross scan screen, a quote list on PersonalQuoteAdapter whose header
 * labels sort it and whose settings dialog toggles columns. Refresh reads a cross-type spinner and
 * two period spinners, shows progress and asks the TradingConnection singleton for a scan. Raw
 * connection messages go to a GoldenQueueThread through onMessage. onServerMessage sends index
 * quotes to GoldenQuoteUpdater and finished scans to GoldenDataLoader, both posted on handler. The
 * adapter comes from onCreate and must exist before onCreateView binds it and starts the thread
 * and COMPOSITE subscription; onDestroy reverses the subscription and stops the thread.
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

public class FragmentGoldenDeathCross extends BaseFragment implements View.OnClickListener, EventListener {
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
     * Rebuilt by buildColumnOptions in onCreateView and passed to DialogOption as the list the
     * dialog toggles.
     */
    List columnOptions = new ArrayList();

    PersonalQuoteAdapter quoteAdapter;

    private DialogOption optionDialog;

    /**
     * Replaced on every onCreateView after asking any earlier thread to stop.
     */
    private GoldenQueueThread updateThread = null;

    double indexPrevPrice = 0;

    /**
     * intFormat renders 9876543 as 9,876,543 and decimalFormat renders 12.3 as 12.30, in the
     * default locale's symbols.
     */
    DecimalFormat intFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    @InjectView(R.id.lv_all)ListView mListView;
    @InjectView(R.id.txt_code)TextView txtCode;

    @InjectView(R.id.txt_golden_death)Spinner spinGoldenDeath;
    @InjectView(R.id.txt_short_ma)Spinner spinShortMa;
    @InjectView(R.id.txt_long_ma)Spinner spinLongMa;

    /**
     * Tracks the latest onConnectionChanged value and is true until the first call.
     */
    boolean running = true;


    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

    @Override
    public void onClick(View v) {
        // Sort mapping is not in header order: change sorts column 1, percent change 2, last 3,
        // prev 4, open 5, high 6, low 7, freq 8, volume 9 and value 10.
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

        // Built once per fragment instance, so a rebuilt view binds the same adapter object.
        quoteAdapter = new PersonalQuoteAdapter(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_golden_death_cross, container, false);
        // Every injected field is null until this runs, so it has to precede the listener setup.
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

        // These four true flags are the same four entries that buildColumnOptions marks true.
        quoteAdapter.setLastVisible(true);
        quoteAdapter.setChgVisible(true);
        quoteAdapter.setChgPercentVisible(true);
        quoteAdapter.setVolumeVisible(true);

        // The thread must exist before messages can arrive, since onMessage enqueues onto it; a
        // message arriving with no thread is caught and lost.
        startUpdateThread();
        subscribeQuotes();
        quoteAdapter.addQuotes(createEmptyRows());
        // Syncs the header labels with the adapter flags set above.
        updateColumnVisibility();
        return v;
    }

    private void subscribeQuotes() {
        try {
            // Removing and re-adding this listener gives each onCreateView a fresh COMPOSITE
            // registration.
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
            updateThread = new GoldenQueueThread(FragmentGoldenDeathCross.this);
            updateThread.start();
            // If reading the account fails here, the thread started above keeps running and only
            // the label update is skipped.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) { e.printStackTrace();}
    }


    private List createEmptyRows() {
        return new ArrayList();
    }

    private void showOptionDialog() {
        // Skips creation while a dialog is showing, so extra taps do not open a second one.
        // setCancelable(false) stops the back key from closing it.
        if (optionDialog == null || !optionDialog.isShowing()) {
            optionDialog = new DialogOption(getActivity(), columnOptions);
            optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();
            optionDialog.setListener(new GoldenFilterListener(FragmentGoldenDeathCross.this));
        }
    }

    /**
     * Ten header labels are switched between VISIBLE and GONE from the adapter's flags; txtCode is
     * left alone.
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
     * Entries follow the label order in updateColumnVisibility, with last, change, percent change
     * and volume on by default and the other six off.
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
     * Exceptions such as a missing activity are swallowed so showing the hint cannot fail its
     * caller.
     */
    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data",Toast.LENGTH_SHORT).show();
        } catch (Exception e) { }
    }

    @Override
    public void hideProgress() {
        // Nulling the field after dismiss makes further calls do nothing.
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Messages are queued for the worker thread; a missing thread throws, which the catch
            // absorbs.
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
        // Indeterminate and not cancelable; it stays until hideProgress runs.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(String message) {
        try {
            handler.post(new GoldenIdxTimeTask(FragmentGoldenDeathCross.this, message));
        } catch (Exception ex){}

    }

    public void handleIndexInfo(String message) {
        try {
            // GoldenQuoteUpdater runs on the thread behind handler rather than the caller's.
            handler.post(new GoldenQuoteUpdater(FragmentGoldenDeathCross.this, message));
        } catch (Exception ex){ex.printStackTrace();}

    }

    public void requestScan() {
        try {
            showProgress();
            // Position 0 selects the golden cross, and any other position sends false. For
            // example, "5" and "20" selected give shortMa=5 and longMa=20.
            boolean golden = spinGoldenDeath.getSelectedItemPosition() == 0;
            // Both period spinners must hold numeric strings; a non-number throws and the catch
            // hides the progress dialog again.
            int shortMa = Integer.parseInt((String)spinShortMa.getSelectedItem());
            int longMa = Integer.parseInt((String)spinLongMa.getSelectedItem());
            // Success leaves the progress dialog showing; only the catch below hides it.
            TradingConnection.getInstance().subscribeGdcsc(FragmentGoldenDeathCross.this, golden, shortMa, longMa);
        } catch (Exception e) { hideProgress(); }
    }

    @Override
    public void onClose() {
        // Connection close is reported to the user as a login conflict.
        showLoginConflictAlert();
    }

    /**
     * A null message fails at startsWith and is ignored by the empty catch.
     */
    public void onServerMessage(String message) {
        try {
            // "<in " messages carry the index quote; "<gdcsc " marks a finished scan. Any other
            // prefix is ignored.
            if (message.startsWith("<in ")) {
                handleIndexInfo(message);
            } else if (message.startsWith("<gdcsc ")) {
                handleCompletion(message);
            }
        } catch (Exception e) {

        }
    }

    public void handleCompletion(String message) {
        try {
            // Unhooks from the scan listener before GoldenDataLoader is posted on handler; the
            // next refresh re-registers through subscribeGdcsc.
            TradingConnection.getInstance().removeGdcscListener(FragmentGoldenDeathCross.this);
            handler.post(new GoldenDataLoader(FragmentGoldenDeathCross.this, message));
        } catch (Exception e) {e.printStackTrace();}
    }


    /**
     * One try covers all three calls, so a failure in an earlier call skips requestStop as well.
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
