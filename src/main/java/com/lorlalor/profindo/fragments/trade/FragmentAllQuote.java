/*
 * Screen that lists a quote row for each code in MarketData.messages, with a settings dialog of
 * column toggles. Stream callbacks arrive through EventListener: onMessage only queues the raw
 * packet on an AllQuoteWorker thread, and handleMessage sends packets starting with "<in " to
 * handleIndexUpdate, which posts an AllQuoteUpdater on handler. onCreateView starts the worker,
 * registers this fragment as the connection's listener and, on first creation, subscribes each
 * code; onDestroy unsubscribes every row's code and shuts the worker down.
 */
package com.lorlalor.profindo.fragments.trade;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.ToggleItem;
import com.lorlalor.profindo.model.TradeSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentAllQuote extends BaseFragment implements View.OnClickListener, EventListener {

    @InjectView(R.id.btn_setting)
    Button btnSetting;
    @InjectView(R.id.txt_chg)
    TextView txtChg;
    @InjectView(R.id.txt_percentchg)
    TextView txtChgPercent;
    @InjectView(R.id.txt_fbuy)
    TextView txtFbuy;
    @InjectView(R.id.txt_fnet)
    TextView txtFnet;
    @InjectView(R.id.txt_freq)
    TextView txtFreq;
    @InjectView(R.id.txt_fsell)
    TextView txtFsell;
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
    @InjectView(R.id.txt_vbuy)
    TextView txtVbuy;
    @InjectView(R.id.txt_vnet)
    TextView txtVnet;
    @InjectView(R.id.txt_vol)
    TextView txtVol;
    @InjectView(R.id.txt_vsell)
    TextView txtVsell;

    @InjectView(R.id.lv_all)
    ListView mListView;
    /**
     * Toggle items for the settings dialog; each onCreateView replaces them with a fresh set of
     * defaults from buildOptionList.
     */
    List options = new ArrayList<>();
    PersonalQuoteAdapter adapter;
    private DialogOption settingDialog;
    private AllQuoteWorker feedThread = null;
    double indexPrevPrice = 0f;
    /**
     * Grouped whole numbers and grouped two-decimal prices: 1234567 formats as 1,234,567 and
     * 1234.5 as 1,234.50.
     */
    DecimalFormat volumeFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat priceFormat = new DecimalFormat("###,###,###,##0.00");
    /**
     * Starts true and afterwards mirrors the last onConnectionChanged value.
     */
    boolean online = true;

    private void registerListener() {
        // A failure here is only printed, so view creation carries on.
        try {
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startFeed() {
        // Any earlier worker is shut down before a new one starts. The worker starts before the
        // username is set, so a failure reading the account is printed while the feed keeps
        // running.
        try {
            if (feedThread != null) feedThread.shutdown();
            feedThread = new AllQuoteWorker(this);
            feedThread.start();

            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one selected TradeSummary per entry of MarketData.messages, holding only the code,
     * and subscribes this fragment to info for that code. The cast assumes the list holds Strings,
     * and a code listed twice yields two rows and two subscribe calls. onDestroy undoes these
     * subscriptions by walking the adapter's rows.
     */
    final List buildQuoteList() {
        List result = new ArrayList<>();
        for (String code : (ArrayList<String>) MarketData.getInstance().messages) {
            TradeSummary item = new TradeSummary();
            item.setCode(code);
            item.setSelected(true);
            result.add(item);
            TradingConnection.getInstance().subscribeInfo(code, this);
        }

        return result;
    }

    private void showSettingDialog() {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
        // It is not cancelable, and its AllQuoteListener is attached after show.
        if (settingDialog == null || !settingDialog.isShowing()) {
            settingDialog = new DialogOption(getActivity(), options);
            settingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            settingDialog.setCancelable(false);
            settingDialog.show();

            settingDialog.setListener(new AllQuoteListener(this));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_setting:
                showSettingDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made in onCreate rather than in onCreateView, so its rows outlive a
        // destroyed view; the getCount check in onCreateView relies on that.
        adapter = new PersonalQuoteAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_quote, container, false);
        butterknife.ButterKnife.inject(this, view);

        btnSetting.setOnClickListener(this);

        mListView.setAdapter(adapter);

        // The four columns switched on below match the four ToggleItems that buildOptionList
        // creates as true.
        options = buildOptionList();

        adapter.setLastVisible(true);
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setPrevVisible(true);

        // The worker is started before this fragment is registered as listener, so onMessage
        // already has a queue to feed.
        startFeed();
        registerListener();
        // A recreated view keeps the rows, and their subscriptions, that the adapter already holds.
        if (adapter.getCount() == 0) adapter.addQuotes(buildQuoteList());
        return view;
    }

    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();

            // Unsubscribes each code the adapter holds, matching the subscriptions made in
            // buildQuoteList.
            for (int i = 0; i < adapter.getCount(); i++) {
                String code = adapter.getQuote(i).getCode();
                TradingConnection.getInstance().unsubscribeInfo(code, this);
            }

            // Any exception, such as one from a null feedThread, ends the cleanup silently at that
            // point, while super.onDestroy still runs.
            feedThread.shutdown();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    final void updateVisibility() {
        // GONE rather than INVISIBLE, so hidden header columns take no space.
        txtLast.setVisibility(adapter.isLastVisible() ? View.VISIBLE : View.GONE);
        txtChg.setVisibility(adapter.isChgVisible() ? View.VISIBLE : View.GONE);
        txtChgPercent.setVisibility(adapter.isChgPercentVisible() ? View.VISIBLE : View.GONE);
        txtPrev.setVisibility(adapter.isPrevVisible() ? View.VISIBLE : View.GONE);

        txtOpen.setVisibility(adapter.isOpenVisible() ? View.VISIBLE : View.GONE);
        txtHigh.setVisibility(adapter.isHighVisible() ? View.VISIBLE : View.GONE);
        txtLow.setVisibility(adapter.isLowVisible() ? View.VISIBLE : View.GONE);

        txtFbuy.setVisibility(adapter.isFbuyVisible() ? View.VISIBLE : View.GONE);
        txtFsell.setVisibility(adapter.isFsellVisible() ? View.VISIBLE : View.GONE);
        txtFnet.setVisibility(adapter.isFnetVisible() ? View.VISIBLE : View.GONE);
        txtVbuy.setVisibility(adapter.isVbuyVisible() ? View.VISIBLE : View.GONE);
        txtVsell.setVisibility(adapter.isVsellVisible() ? View.VISIBLE : View.GONE);
        txtVnet.setVisibility(adapter.isVnetVisible() ? View.VISIBLE : View.GONE);

        txtVol.setVisibility(adapter.isVolumeVisible() ? View.VISIBLE : View.GONE);
        txtVal.setVisibility(adapter.isValueVisible() ? View.VISIBLE : View.GONE);
        txtFreq.setVisibility(adapter.isFreqVisible() ? View.VISIBLE : View.GONE);
    }

    private List buildOptionList() {
        List result = new ArrayList<>();

        // Sixteen toggles in the same order as the header views in updateVisibility; only the
        // first four start enabled.
        result.add(new ToggleItem("Last Price", true));
        result.add(new ToggleItem("Price Change", true));
        result.add(new ToggleItem("Percent Change", true));
        result.add(new ToggleItem("Previous Price", true));
        result.add(new ToggleItem("Open", false));
        result.add(new ToggleItem("High", false));
        result.add(new ToggleItem("Low", false));
        result.add(new ToggleItem("Foreign Buy", false));
        result.add(new ToggleItem("Foreign Sell", false));
        result.add(new ToggleItem("Foreign Net", false));
        result.add(new ToggleItem("Foreign Volume Buy", false));
        result.add(new ToggleItem("Foreign Volume Sell", false));
        result.add(new ToggleItem("Foreign Volume Net", false));
        result.add(new ToggleItem("Volume", false));
        result.add(new ToggleItem("Value", false));
        result.add(new ToggleItem("Frequence", false));

        return result;
    }

    //region EventListener
    @Override
    public void onMessage(String data) {
        try {
            // Only queues the packet, so the calling thread does no parsing; with no worker the
            // exception is printed and the packet is lost.
            feedThread.enqueue(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        this.online = isConnected;
    }

    @Override
    public void onError(String errMsg) {
        try {
            // Hands the error text to an AllQuoteIdxUpdater posted on handler; a failure to post
            // is ignored.
            handler.post(new AllQuoteIdxUpdater(this, errMsg));
        } catch (Exception ignored) {
        }
    }

    public void handleMessage(String data) {
        try {
            // Packets of any other type are ignored, and exceptions, including one from null data,
            // are swallowed.
            if (data.startsWith("<in ")) {
                handleIndexUpdate(data);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onOpen() {
    }

    public void handleIndexUpdate(final String data) {
        try {
            handler.post(new AllQuoteUpdater(this, data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        showLoginConflictAlert();
    }
    //endregion EventListener
}
