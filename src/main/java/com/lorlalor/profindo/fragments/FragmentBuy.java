/*
 * Drives the stock buy screen. onCreateView binds the views, wires the click and key listeners,
 * then starts a BuyOrderQueue thread, subscribes to COMPOSITE info and loads a first account. Raw
 * connection messages go into that queue through onMessage. onServerMessage sorts messages by
 * prefix and posts an updater or toast object to handler for each kind. The available cash, the
 * last subscribed stock code and the connection flag are kept in fields shared by these paths. A
 * buy is validated, confirmed in an AlertDialog and handed to BuyConfirmListener.
 */
package com.lorlalor.profindo.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.OrderBookAdapter;
import com.lorlalor.profindo.dialogs.AccountPickerDialog;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.Notification;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FragmentBuy extends BaseFragment implements View.OnClickListener, EventListener {

    /**
     * Each grouped declaration names only one id, but FragmentBuy$$ViewInjector assigns every
     * field from its own id.
     */
    @InjectView(R.id.txt_payable)
    TextView txtMaxBuy, txtStockValue, txtTransFee, txtPayable;
    @InjectView(R.id.txt_volume)
    EditText fieldAccountId, fieldStockCode, fieldPrice, fieldVolume;
    @InjectView(R.id.btn_clear)
    Button btnAllCash, btnExecute, btnClear;
    @InjectView(R.id.lv_orderbook)
    ListView mListView;
    @InjectView(R.id.radio_session)
    RadioButton radioRegular, radioCash, radioDay, radioSession;

    /**
     * Queue thread that receives raw messages from onMessage; replaced in startStreamThread and
     * terminated in onDestroy.
     */
    private BuyOrderQueue streamThread = null;
    private StockDialog stockDialog;
    private AccountPickerDialog accountDialog;
    OrderBookAdapter orderBookAdapter;

    double indexPrevPrice = 0;
    /**
     * Whole numbers with thousands grouping, used for the cost figures in updateCostDisplay.
     */
    DecimalFormat wholeFormat = new DecimalFormat("###,###,###,##0");
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
    /**
     * Starts true and is overwritten by every onConnectionChanged call.
     */
    boolean connected = true;
    /**
     * Read by fillMaxVolume, which does nothing while this is 0 or less.
     */
    double availableCash = 0;
    double tradingLimit = 0;
    double bookPrevPrice = 0;
    /**
     * Stock whose order book this fragment is subscribed to; null until subscribeStock first runs.
     */
    private String lastStockCode = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_buy, container, false);
        // Must run before the listener calls below, which dereference the injected fields.
        ButterKnife.inject(this, root);
        fieldAccountId.setOnClickListener(this);
        fieldStockCode.setOnClickListener(this);
        btnAllCash.setOnClickListener(this);
        radioRegular.setOnClickListener(this);
        radioCash.setOnClickListener(this);
        radioDay.setOnClickListener(this);
        radioSession.setOnClickListener(this);
        btnExecute.setOnClickListener(this);
        btnClear.setOnClickListener(this);

        fieldPrice.setOnKeyListener(new BuyPriceKeyListener(this));
        fieldVolume.setOnKeyListener(new BuyVolumeKeyListener(this));
        // The queue is started before subscriptions are made, so messages arriving through
        // onMessage have a thread to go to; a null queue would make enqueue throw and the message
        // would be dropped.
        startStreamThread();
        subscribeQuotes();
        loadFirstAccount();
        orderBookAdapter = new OrderBookAdapter(getActivity());
        mListView.setAdapter(orderBookAdapter);
        // Ten blank rows fill the order book list before any order book message arrives.
        orderBookAdapter.addEntries(createEmptyOrderRows());
        return root;
    }

    private List createEmptyOrderRows() {
        List rows = new ArrayList();
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        rows.add(new Notification());
        return rows;
    }

    @Override
    public void onClick(View v) {
        // The two radio pairs are kept exclusive by hand: regular versus cash, and day versus
        // session. executeBuy reads only radioCash and radioSession.
        switch (v.getId()) {
            case R.id.field_account_id:
                showAccountDialog();
                break;
            case R.id.field_stock_code:
                showStockDialog();
                break;
            case R.id.btn_execute:
                executeBuy();
                break;
            case R.id.btn_clear:
                clearFields();
                break;
            case R.id.btn_all_cash:
                fillMaxVolume();
                break;
            case R.id.radio_regular:
                radioRegular.setChecked(true);
                radioCash.setChecked(false);
                break;
            case R.id.radio_cash:
                radioRegular.setChecked(false);
                radioCash.setChecked(true);
                break;
            case R.id.radio_day:
                radioDay.setChecked(true);
                radioSession.setChecked(false);
                break;
            case R.id.radio_session:
                radioDay.setChecked(false);
                radioSession.setChecked(true);
                break;
        }
    }

    /**
     * The account field is kept, and the order book subscription for lastStockCode is left in
     * place.
     */
    private void clearFields() {
        try {
            fieldVolume.setText("");
            fieldPrice.setText("");
            fieldStockCode.setText("");

        } catch (Exception e) {
        }
    }

    private void showAccountDialog() {
        // A new dialog is built only when none is showing, so repeated taps do not stack dialogs.
        if (accountDialog == null || !accountDialog.isShowing()) {
            accountDialog = new AccountPickerDialog(getActivity());
            accountDialog.setCanceledOnTouchOutside(false);
            accountDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            accountDialog.show();
            accountDialog.setListener(new BuyAccountSelectListener(this));
        }

    }

    /**
     * Sends a portfolio request for whatever account text is in the field; failures are swallowed,
     * so an empty field simply sends an empty code.
     */
    final void subscribeAccount() {
        try {
            String accountCode = fieldAccountId.getText().toString();
            TradingConnection.getInstance().requestPortfolio(this, accountCode);

        } catch (Exception e) {

        }
    }

    private void showStockDialog() {
        if (stockDialog == null || !stockDialog.isShowing()) {
            stockDialog = new StockDialog(getActivity());
            stockDialog.setCanceledOnTouchOutside(false);
            stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            stockDialog.show();
            stockDialog.setListener(new BuyStockSelectListener(this));
        }

    }

    final void subscribeStock() {
        try {

            // The previous order book is dropped first, so this fragment follows one stock at a
            // time; lastStockCode then records the new one for the next switch and for onDestroy.
            if (lastStockCode != null) {
                TradingConnection.getInstance().unsubscribeOrderBook(lastStockCode, this);
            }
            lastStockCode = fieldStockCode.getText().toString();
            TradingConnection.getInstance().subscribeOrderBook(lastStockCode, this);

        } catch (Exception e) {

        }
    }

    /**
     * The volume is cleared first, so a failed price parse leaves it empty instead of stale.
     */
    private void fillMaxVolume() {
        try {
            fieldVolume.setText("");
            double price = Double.parseDouble(fieldPrice.getText().toString());
            if (price <= 0 || availableCash <= 0) {
                return;
            }

            // one lot is 100 shares
            double lotPrice = (100 * price);
            // Example: price 500 and cash 1,234,567 give a lot price of 50,000 and 24.69, which
            // floors to 24 lots.
            long maxvol = (long) Math.floor(availableCash / lotPrice);
            fieldVolume.setText(String.valueOf(maxvol));

            updateCostDisplay();
        } catch (Exception e) {

        }
    }

    /**
     * Checks run in a fixed order (account, stock code, price, volume), and the first failure
     * marks its field, shows a toast and stops.
     */
    private void executeBuy() {
        String input = null;
        try {

            input = fieldAccountId.getText().toString();
            // Any text of fewer than two characters, including an empty field, counts as no
            // choice.
            if (input == null || input.length() < 2) {
                fieldAccountId.setError("Choose Account.");
                Toast.makeText(getActivity(), "Choose Account.", Toast.LENGTH_SHORT).show();
                return;
            }
            input = fieldStockCode.getText().toString();
            if (input == null || input.length() < 2) {
                fieldStockCode.setError("Choose Stock Code.");
                Toast.makeText(getActivity(), "Choose Stock COde.", Toast.LENGTH_SHORT).show();
                return;
            }
            int price = 0;
            try {
                // Only whole numbers parse; text such as "abc" or "500.5" leaves price at 0, which
                // the next check rejects.
                price = Integer.parseInt(fieldPrice.getText().toString());
            } catch (Exception e) {
            }

            if (price <= 0) {
                fieldPrice.setError("Wrong Price.");
                Toast.makeText(getActivity(), "Wrong Price.", Toast.LENGTH_SHORT).show();
                return;
            }
            int volume = 0;
            try {
                volume = Integer.parseInt(fieldVolume.getText().toString());
            } catch (Exception e) {
            }

            if (volume <= 0) {
                fieldVolume.setError("Wrong Volume.");
                Toast.makeText(getActivity(), "Wrong volume.", Toast.LENGTH_SHORT).show();
                return;
            }
            String stockCode = fieldStockCode.getText().toString();
            // The default codes apply unless the cash or session radio is checked.
            String orderType = "0RG";
            if (radioCash.isChecked()) {
                orderType = "0TN";
            }
            String marketType = "0";
            if (radioSession.isChecked()) {
                marketType = "S";
            }
            String accountCode = fieldAccountId.getText().toString();
            try {
                // The field text is mapped through MarketData; if that throws, the raw text is
                // sent unchanged.
                accountCode = MarketData.getInstance().getQuoteCode(accountCode);
            } catch (Exception e) {
            }

            confirmOrder(accountCode, orderType, marketType, stockCode, price, volume);
        } catch (Exception e) {

        }
    }

    /**
     * Nothing is sent here; the order values are handed to BuyConfirmListener, which runs only on
     * OK.
     */
    private void confirmOrder(String accountId, String order, String session, String stockCode, int price, int volume) {
        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Buy Order Confirmation?")
                    .setMessage("Are your sure to Buy " + stockCode + " " + volume + " Lot @" + price + "?")
                    .setPositiveButton(android.R.string.ok, new BuyConfirmListener(this, accountId, order, session, stockCode, price, volume))
                    .setNegativeButton(android.R.string.cancel, new BuyCancelListener(this));
            builder.create().show();
        } catch (Exception e) {
        }
    }

    private void loadFirstAccount() {
        try {
            // Takes whichever key the quotes map yields first. An empty map makes toArray()[0]
            // throw, which is caught, so the field stays empty and no portfolio is requested.
            String firstAccount = (String) MarketData.getInstance().quotes.keySet().toArray()[0];
            fieldAccountId.setText(firstAccount);
            subscribeAccount();
        } catch (Exception e) {

        }
    }

    private void startStreamThread() {
        try {
            // The old queue is stopped before a new one is made, so only one runs per fragment. A
            // null account makes toUpperCase throw; that is caught after the thread has already
            // started.
            if (streamThread != null) streamThread.terminate();
            streamThread = new BuyOrderQueue(this);
            streamThread.start();
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // All cleanup shares one try, so if an earlier call throws, the later steps (including
        // stopping the queue) are skipped. super.onDestroy runs either way.
        try {
            TradingConnection.getInstance().onReady();
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().unsubscribeOrderBook(lastStockCode, this);
            streamThread.terminate();
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    private void subscribeQuotes() {
        try {
            // Unsubscribing first keeps a repeated call from adding this fragment twice.
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Parsing is left to the queue thread rather than the connection's calling thread.
            streamThread.enqueue(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        try {
            handler.post(new BuyIdxTimeUpdater(this, error));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClose() {
        showLoginConflictAlert();
    }

    @Override
    public void onOpen() {

    }

    public void onServerMessage(String message) {
        try {

            // The trailing space is part of each prefix, so "<inx" does not match "<in ". Messages
            // matching no prefix are ignored.
            if (message.startsWith("<in ")) {
                handleCashInfo(message);
            } else if (message.startsWith("<buy ")) {
                handleBuyResult(message);
            } else if (message.startsWith("<portfolio ")) {
                handlePortfolio(message);
            } else if (message.startsWith("<ob ")) {
                handleOrderBook(message);
            }

        } catch (Exception e) {

        }
    }

    public void handleOrderBook(String message) {
        try {

            // View changes are posted to handler rather than made on the calling thread; the same
            // applies to every handle method below.
            handler.post(new BuyOrderBookUpdater(this, message));
        } catch (Exception e) {

        }
    }

    @Override
    public void onConnectionChanged(boolean connect) {
        connected = connect;
    }

    @Override
    public void showProgress() {
        // Indeterminate and not cancelable, so it stays up until hideProgress dismisses it.
        progressDialog = ProgressDialog.show(getActivity(), "", "Sending Buy Order. Please Wait.", true, false);

    }

    @Override
    public void hideProgress() {
        // Does nothing when no dialog is showing; clearing the field lets showProgress create a
        // fresh one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

    }

    public void handleBuyResult(String message) {
        handler.post(new BuyStatusToast(this, message));
    }

    public void handleCashInfo(String message) {
        try {

            handler.post(new BuyQuoteUpdater(this, message));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlePortfolio(String message) {

        // The fragment unregisters on the first portfolio reply, so only that reply reaches
        // BuyMaxBuyUpdater through this path.
        TradingConnection.getInstance().removePortfolioListener(this);
        handler.post(new BuyMaxBuyUpdater(this, message));
    }

    /**
     * Any unparsable field throws before the first setText, leaving all three figures as they
     * were.
     */
    final void updateCostDisplay() {
        try {
            String accountCode = fieldAccountId.getText().toString();
            double price = Double.parseDouble(fieldPrice.getText().toString());
            double volume = Double.parseDouble(fieldVolume.getText().toString());
            // one lot is 100 shares
            double stockValue = price * volume * 100;
            // The fee is the account's rate times the stock value. Example: price 500 and 10 lots
            // give 500,000; a rate of 0.0015 gives a fee of 750 and 500,750 payable. The rate is
            // keyed by the raw account text, not the code executeBuy maps it to.
            double transFee = MarketData.getInstance().getQuoteValue(accountCode) * stockValue;
            double payable = transFee + stockValue;
            txtStockValue.setText(wholeFormat.format(stockValue));
            txtTransFee.setText(wholeFormat.format(transFee));
            txtPayable.setText(wholeFormat.format(payable));
        } catch (Exception e) {

        }
    }

}
