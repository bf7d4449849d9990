/*
 * Shows the sharply-rise-by-volume scan as a list whose columns the user can pick and sort.
 * onCreateView binds views, turns on the four columns the option list starts checked, starts a
 * worker and subscribes to COMPOSITE info; connection messages reach onMessage and are queued on
 * that worker. handleResponse routes "<in " packets to a quote runnable and "<srvsc " packets to a
 * data runnable, each posted to the handler so views change on the UI thread. refresh shows
 * progress and requests the scan for the selected volume percent, and dismisses progress itself
 * only if the request fails.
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
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.ToggleItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentSharplyRiseByVolume extends BaseFragment implements View.OnClickListener, EventListener{

    /**
     * onCreateView replaces this with buildOptionList; every new option dialog receives this same
     * list.
     */
    List optionItems = new ArrayList();
    private DialogOption optionDialog;
    /**
     * Only one worker is held; startWorker shuts down any earlier one before creating the next.
     */
    private SharplyRiseByVolumeWorker worker = null;

    @InjectView(R.id.btn_refresh)
    Button btnRefresh;
    @InjectView(R.id.btn_setting)
    Button btnSetting;

    @InjectView(R.id.txt_volume_percent)
    Spinner spinVolume;

    @InjectView(R.id.txt_code)
    TextView txtCode;
    @InjectView(R.id.txt_percentchg)
    TextView txtChgPercent;
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_freq)
    TextView txtFreq;
    @InjectView(R.id.txt_val)
    TextView txtVal;
    @InjectView(R.id.txt_vol)
    TextView txtVol;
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

    @InjectView(R.id.lv_all)
    ListView mListView;

    double indexPrevPrice = 0;
    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    boolean enabled = true;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * Made in onCreate, so the adapter and its column flags outlive each view that onCreateView
     * builds.
     */
    PersonalQuoteAdapter adapter;

    /**
     * The unsubscribe comes first, so calling this again begins from no COMPOSITE subscription for
     * this fragment; failures are printed and ignored.
     */
    private void registerListeners(){
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The worker starts before the account name is read, so a failing getAccount leaves the worker
     * running and only the username label blank.
     */
    private void startWorker() {
        try {
            if (worker != null) worker.shutdown();
            worker = new SharplyRiseByVolumeWorker(this);
            worker.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List emptyList(){

        return new ArrayList();
    }

    /**
     * Only builds a dialog when none is on screen, so quick repeated taps open one dialog. It is
     * not cancelable, and its chosen options go to SharplyRiseByVolumeFilterListener.
     */
    private void showOptionDialog() {
        if (optionDialog == null || !optionDialog.isShowing()) {
            optionDialog = new DialogOption(getActivity(), optionItems);
            optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();
            optionDialog.setListener(new SharplyRiseByVolumeFilterListener(this));
        }
    }

    /**
     * Mirrors the adapter's column flags onto the header labels, using GONE so a hidden header
     * takes no space; txtCode always stays visible. Run it after any flag change.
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
     * The four items checked here (last, change, percent change, volume) are the same four columns
     * onCreateView enables, so changing one side means changing the other.
     */
    private List buildOptionList(){
        List options = new ArrayList();

        options.add(new ToggleItem("Last Price", true));
        options.add(new ToggleItem("Price Change", true));
        options.add(new ToggleItem("Percent Change", true));
        options.add(new ToggleItem("Previous Price", false));
        options.add(new ToggleItem("Open", false));
        options.add(new ToggleItem("High", false));
        options.add(new ToggleItem("Low", false));
        options.add(new ToggleItem("Volume", true));
        options.add(new ToggleItem("Value", false));
        options.add(new ToggleItem("Frequence", false));

        return options;
    }

    /**
     * Swallows any failure, such as a missing activity, so showing the hint cannot break its
     * caller.
     */
    final void showSortHint() {
        try {
            Toast.makeText(getActivity(), "Click on Header for Sort Data", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }

    /**
     * Setting the field to null turns a repeated call into a no-op.
     */
    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Queues the message for the worker; before startWorker has run, the resulting
     * NullPointerException is caught and printed.
     */
    @Override
    public void onMessage(String message) {
        try {
            worker.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onConnectionChanged(boolean connected) {
        this.enabled = connected;
    }

    /**
     * Not cancelable, so the dialog remains until hideProgress is called.
     */
    @Override
    public void showProgress() {
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(String message) {
        try {
            // Posted to the handler so the IDX time is shown on the UI thread.
            handler.post(new SharplyRiseByVolumeTimeRunnable(this, message));
        } catch (Exception e) {
        }
    }

    /**
     * Treats the connection closing as a login conflict and alerts the user.
     */
    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    public void refresh() {
        try {
            showProgress();
            // The volume spinner items must be numeric strings; a parse failure drops into the
            // catch, which hides the progress dialog again.
            int percent = Integer.parseInt((String) spinVolume.getSelectedItem());
            // Example: volume item "50" sends subscribeServerSummary(this, 50); handleSnapshot
            // removes this listener once the result comes back.
            TradingConnection.getInstance().subscribeServerSummary(FragmentSharplyRiseByVolume.this, percent);
        } catch (Exception e) {
            hideProgress();
        }
    }

    /**
     * Chooses the handler by packet prefix; other prefixes are ignored, and exceptions, such as
     * from null data, are swallowed.
     */
    public void handleResponse(String data) {
        try {
            if(data.startsWith("<in ")){
                handleInfo(data);
            }else if(data.startsWith("<srvsc ")){
                handleSnapshot(data);
            }
        } catch (Exception e) {
        }
    }

    public void handleSnapshot(String data){
        try{
            // the scan result arrives once, so stop listening before rendering it
            TradingConnection.getInstance().removeSrvscListener(this);
            // Posting keeps the data runnable's view updates on the handler's thread.
            handler.post(new SharplyRiseByVolumeDataRunnable(this, data));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void handleInfo(String data){
        try {
            // No listener is removed here, so each info packet is posted as it comes.
            handler.post(new SharplyRiseByVolumeQuoteRunnable(this, data));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Sort numbers do not follow header order: change 1, percent change 2, last 3, frequency
        // 8, volume 9, value 10; the code header has no listener and cannot sort.
        switch (v.getId()){
            case R.id.btn_setting : showOptionDialog(); break;
            case R.id.btn_refresh : refresh(); break;
            case R.id.txt_last : adapter.sortByColumn3(); break;
            case R.id.txt_chg : adapter.sortByColumn1(); break;
            case R.id.txt_percentchg : adapter.sortByColumn2(); break;
            case R.id.txt_prev : adapter.sortByColumn4(); break;
            case R.id.txt_open : adapter.sortByColumn5(); break;
            case R.id.txt_high : adapter.sortByColumn6(); break;
            case R.id.txt_low : adapter.sortByColumn7(); break;
            case R.id.txt_vol : adapter.sortByColumn9(); break;
            case R.id.txt_val : adapter.sortByColumn10(); break;
            case R.id.txt_freq : adapter.sortByColumn8(); break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Exists before onCreateView, which attaches it to the list and sets its default flags.
        adapter = new PersonalQuoteAdapter(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sharply_rise_by_volume, container, false);

        // Must run before the listener setup below, which dereferences the injected fields.
        butterknife.ButterKnife.inject(this, rootView);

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

        optionItems = buildOptionList();
        adapter.setLastVisible(true);
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setVolumeVisible(true);

        // Starting the worker before subscribing means the first message onMessage receives
        // already has a queue.
        startWorker();
        registerListeners();

        // Gives the adapter an empty list until a snapshot is received.
        adapter.addQuotes(emptyList());
        updateColumnVisibility();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Whatever Exception a cleanup step throws, super.onDestroy still runs.
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().onReady();
            worker.shutdown();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

}
