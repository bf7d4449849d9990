/*
 * Shows the trade list for a chosen trading account. onCreateView runs in this order: inject the
 * views, start a TradesWorker, subscribe to COMPOSITE with this fragment as the connection
 * listener, then request trades for the first account in MarketData's quotes. onMessage queues
 * incoming messages on the worker, and dispatchMessage routes <in messages to TradesPriceUpdater
 * and <tradelist messages to TradesLoader, each posted to the handler. A trade request shows a
 * progress dialog while it is pending.
 */
package com.lorlalor.profindo.fragments.orders;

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
import com.lorlalor.profindo.adapters.TradeAdapter;
import com.lorlalor.profindo.dialogs.AccountPickerDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;

public class FragmentTrades extends BaseFragment implements View.OnClickListener, EventListener {

    @InjectView(R.id.btn_account)
    Button btnAccount;
    @InjectView(R.id.txt_sell)
    TextView txtSell;
    @InjectView(R.id.txt_net)
    TextView txtNet;
    @InjectView(R.id.txt_buy)
    TextView txtBuy;
    @InjectView(R.id.btn_refresh)
    Button btnRefresh;
    @InjectView(R.id.lv_trades)
    ListView mListView;

    /**
     * Kept so a new picker is built only when none is showing.
     */
    private AccountPickerDialog accountDialog;

	TradeAdapter adapter;

    /**
     * Receives messages from onMessage; startRefreshThread shuts down any earlier worker before
     * replacing it.
     */
    private TradesWorker refreshThread = null;

	double indexPrevPrice = 0;

    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    /**
     * Starts true and follows the state passed to onConnectionChanged.
     */
    boolean live = true;

    private void showAccountDialog() {
        // A picker is built only when none exists or the last one has closed, so repeated taps do
        // not stack dialogs.
        if (accountDialog == null || !accountDialog.isShowing()) {
            accountDialog = new AccountPickerDialog(getActivity());
            accountDialog.setCanceledOnTouchOutside(false);
            accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            accountDialog.show();

            // A pick goes to TradesAccountListener.
            accountDialog.setListener(new TradesAccountListener(this));
        }
    }

    private void subscribe() {
        try {
            // Unsubscribing first lets this run again without tracking whether a subscription
            // already exists.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRefreshThread() {
        try {
            // The old worker is shut down before the field is replaced, so onMessage only feeds
            // the newest one.
            if (refreshThread != null) refreshThread.shutdown();
            refreshThread = new TradesWorker(this);
            refreshThread.start();
            
            // If this throws, the worker is already running and only the stack trace is printed.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDefaultAccount() {
        try {
            // The first key of the quotes map is the default account; an empty map throws here,
            // leaving the button unset and sending no request.
            String account = (String) MarketData.getInstance().quotes.keySet().toArray()[0];
            btnAccount.setText(account);

            requestTradeList();
        } catch (Exception e) {
        }
    }

    final void requestTradeList() {
        try {
            // The account is read back from the button text set by loadDefaultAccount or the
            // picker.
            String account = btnAccount.getText().toString();

            // The dialog opens before the request is sent; if the send throws, the catch closes it
            // again, and otherwise it stays open until hideProgress is called.
            showProgress();
            TradingConnection.getInstance().requestTradeList(this, MarketData.getInstance().getQuoteCode(account));
        } catch (Exception e) {
            hideProgress();
        }
    }

    @Override
    public void hideProgress() {
        // Clearing the field after dismissing stops a second call from dismissing the same dialog
        // again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Messages are queued for the worker, not handled here; if refreshThread is null, the
            // exception is printed and the message is lost.
            refreshThread.enqueue(message);
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        live = connected;
    }

    @Override
    public void showProgress() {
        // Indeterminate and not cancelable by the user, so it stays until hideProgress dismisses
        // it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Please Wait.", true, false);
    }

    @Override
    public void onError(String errorMessage) {
        try {
            // The error text is posted so TradesTimeUpdater runs on the handler's thread.
            handler.post(new TradesTimeUpdater(this, errorMessage));
        } catch (Exception e) {
        }
    }

    public void dispatchMessage(String message) {
        try {
            // Only messages opening with "<in " or "<tradelist " are handled; the trailing space
            // keeps a longer tag such as <index from matching, and anything else is ignored.
            if (message.startsWith("<in ")) {
                handleInMessage(message);
            } else if (message.startsWith("<tradelist ")) {
                handleTradeList(message);

            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {

    }

    public void handleTradeList(String message) {
        // This fragment stops listening for trade lists once one arrives, then hands the message
        // to TradesLoader on the handler.
        TradingConnection.getInstance().removeTradeListListener(this);
        handler.post(new TradesLoader(this, message));
    }

    @Override
    public void onClose() {
        // A closed connection is reported to the user as a login conflict.
        showLoginConflictAlert();
    }

    public void handleInMessage(String message) {
        try {
            // Price messages go to TradesPriceUpdater on the handler.
            handler.post(new TradesPriceUpdater(this, message));
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once in onCreate, so the same adapter is attached again each time the view is
        // recreated.
        adapter = new TradeAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trades, container, false);
        // Injection must come before any of the injected views are used below.
        butterknife.ButterKnife.inject(this, view);

        btnRefresh.setOnClickListener(this);
        btnAccount.setOnClickListener(this);

        mListView.setAdapter(adapter);

        // The worker starts before subscribing, so messages that arrive once this fragment is the
        // listener already have a queue.
        startRefreshThread();
        subscribe();

        Toast.makeText(getActivity(), "Please Select Account on Top for Trade List.", Toast.LENGTH_SHORT).show();
        // A default account is requested right away; the toast shows either way.
        loadDefaultAccount();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                requestTradeList();
                break;
            case R.id.btn_account:
                showAccountDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        try {
            // super.onDestroy runs whether or not these teardown steps throw.
            TradingConnection.getInstance().onReady();
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            refreshThread.shutdown();
        } catch (Exception e) {

        }
        super.onDestroy();
    }
}
