/*
 * Shows the order list for a chosen trading account and keeps it current. onCreate builds the
 * adapter; onCreateView injects the views, starts an OrdersWorker, subscribes to the COMPOSITE
 * feed with this fragment as the connection's listener, then requests orders for the first account
 * in MarketData's quotes. onMessage puts incoming messages on the worker's queue, and
 * dispatchMessage routes messages by opening tag to runnables posted to the handler. onDestroy
 * drops the subscription and shuts the worker down.
 */
package com.lorlalor.profindo.fragments.orders;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.content.DialogInterface;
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
import com.lorlalor.profindo.adapters.OrderAdapter;
import com.lorlalor.profindo.dialogs.AccountPickerDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentOrders extends BaseFragment implements View.OnClickListener, EventListener, DialogInterface.OnDismissListener {

    @InjectView(R.id.txt_sell)
    TextView txtSell;
    @InjectView(R.id.btn_refresh)
    Button btnRefresh;
    @InjectView(R.id.btn_account)
    Button btnAccount;
    @InjectView(R.id.txt_net)
    TextView txtNet;
    @InjectView(R.id.txt_buy)
    TextView txtBuy;
    @InjectView(R.id.lv_order)
    ListView mListView;

    /**
     * Kept so showAccountDialog can skip building a new picker while one is still on screen.
     */
    private AccountPickerDialog accountDialog;

	/**
	 * Created in onCreate, before any view exists, and attached to the list each time onCreateView
	 * runs.
	 */
	OrderAdapter adapter;

    /**
     * Receives messages from onMessage; startRefreshThread shuts down any earlier worker before
     * replacing it.
     */
    private OrdersWorker refreshThread = null;

	double indexPrevPrice = 0;

    DecimalFormat integerFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    /**
     * Starts true and is set by onConnectionChanged to the reported connection state.
     */
    boolean live = true;

    /**
     * Gives the adapter a fresh empty list as its starting content.
     */
    private List createEmptyList() {
        return new ArrayList();
    }

    private void showAccountDialog() {
        // A picker is built only when none exists or the last one has closed, so repeated taps do
        // not stack dialogs.
        if (accountDialog == null || !accountDialog.isShowing()) {
            accountDialog = new AccountPickerDialog(getActivity());
            accountDialog.setCanceledOnTouchOutside(false);
            accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            accountDialog.show();

            // A pick goes to AccountSelectListener, which sets the account button text and
            // requests the order list again.
            accountDialog.setListener(new AccountSelectListener(this));
        }
    }

    private void subscribe() {
        try {
            // Unsubscribing before subscribing lets this run again without first tracking whether
            // a subscription exists.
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
            refreshThread = new OrdersWorker(this);
            refreshThread.start();
            
            // If this throws, the worker is already running and only the stack trace is printed.
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadDefaultAccount() {
        try {
            // The first key of the quotes map is taken as the default account; with an empty map
            // the index throws, and the button stays unset and no request is sent.
            String account = (String) MarketData.getInstance().quotes.keySet().toArray()[0];
            btnAccount.setText(account);

            requestOrderList();
        } catch (Exception e) {
        }
    }

    final void requestOrderList() {
        try {
            // The account comes from the button text, so loadDefaultAccount or the picker must
            // have set it first.
            String account = btnAccount.getText().toString();

            // Filter fields are written as key#=#value| pairs
            StringBuffer req = new StringBuffer();
            // With a quote code of X the filter reads account#=#X|status#=#*|.
            req.append("account").append("#").append('=').append("#")
                    .append(MarketData.getInstance().getQuoteCode(account)).append('|');
            req.append("status").append("#").append('=').append("#")
                    .append("*").append('|');

            TradingConnection.getInstance().requestSearchOrder(this, req.toString());
        } catch (Exception e) {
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
            // Messages are queued for the worker rather than handled here; if refreshThread is
            // null, the exception is printed and the message is lost.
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
            // The error text is posted so OrdersTimeUpdater runs on the handler's thread.
            handler.post(new OrdersTimeUpdater(this, errorMessage));
        } catch (Exception e) {
        }
    }

    public void dispatchMessage(String message) {
        try {
            // Routing goes by opening tag plus a space: <in goes to the price updater, both
            // <orderlist and <searchorder go to the order loader, and any other message is
            // ignored.
            if (message.startsWith("<in ")) {
                handleInMessage(message);
            } else if (message.startsWith("<orderlist ")) {
                handleOrderList(message);
            } else if (message.startsWith("<searchorder ")) {
                handleOrderList(message);
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void onOpen() {

    }

    public void handleOrderList(String message) {
        // This fragment stops listening for order lists once one arrives, then hands the message
        // to OrdersLoader on the handler.
        TradingConnection.getInstance().removeOrderListListener(this);
        handler.post(new OrdersLoader(this, message));
    }

    @Override
    public void onClose() {
        // A closed connection is reported to the user as a login conflict.
        showLoginConflictAlert();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Makes this fragment the connection's listener again; onCreate gives this fragment to the
        // adapter as its dismissListener.
        TradingConnection.getInstance().setListener(this);
    }

    public void handleInMessage(String message) {
        try {
            handler.post(new OrdersPriceUpdater(this, message));
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = new OrderAdapter(getActivity());
        adapter.dismissListener = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // Injection must come before the listeners and the adapter are set on the injected views.
        butterknife.ButterKnife.inject(this, view);

        btnRefresh.setOnClickListener(this);
        btnAccount.setOnClickListener(this);

        mListView.setAdapter(adapter);
        // The list starts empty until an order list message is loaded.
        adapter.addOrders(createEmptyList());

        // The worker starts before subscribing, so messages that arrive once this fragment is the
        // listener already have a queue.
        startRefreshThread();
        subscribe();

        Toast.makeText(getActivity(), "Please Select Account on Top for Order List.", Toast.LENGTH_SHORT).show();
        loadDefaultAccount();

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                requestOrderList();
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
