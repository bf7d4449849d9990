/*
 * Shows a watch list of stocks the user has picked, as rows with columns that can be switched on
 * and off, kept current by live market messages. onCreateView builds the column options and a list
 * of every MarketData stock, starts a PersonalQuoteWorker, subscribes to "COMPOSITE" info, marks
 * the saved codes as selected and subscribes quotes for them. onMessage queues raw messages on the
 * worker. dispatchMessage routes a message by its tag prefix to handlers that post task objects to
 * handler. The stock-selection, column-option and quote-detail dialogs report back through
 * listener classes that call the package-visible methods here. onDestroy drops the subscriptions
 * and stops the worker.
 */
package com.lorlalor.profindo.fragments.trade;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.PersonalQuoteAdapter;
import com.lorlalor.profindo.dialogs.DialogOption;
import com.lorlalor.profindo.dialogs.DialogStockSelection;
import com.lorlalor.profindo.dialogs.DialogStockWatchDetail;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.Stock;
import com.lorlalor.profindo.market.TradingConnection;
import com.lorlalor.profindo.model.ToggleItem;
import com.lorlalor.profindo.model.TradeSummary;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class FragmentPersonalQuote extends BaseFragment implements View.OnClickListener, EventListener {

    /**
     * Column visibility options and
     * stocks data
     */
    List  options    = new ArrayList();
    /**
     * stocks holds one TradeSummary per MarketData stock, each with a selected flag. The selection
     * dialog edits these flags. subscribeSelected, saveStockCodes and refreshQuoteDialog all read
     * this list, while the adapter shows only the selected entries once loadStockCodes has run.
     */
    List  stocks     = new ArrayList();

    /**
     * Set by refreshQuoteDialog to the previous price of the stock shown in the detail dialog.
     */
    double dialogPrevPrice = 0;


    /* Views */

    @InjectView(R.id.txt_last)
    TextView      txtLast;

    @InjectView(R.id.txt_chg)
    TextView      txtChg;

    @InjectView(R.id.txt_percentchg)
    TextView      txtChgPercent;

    @InjectView(R.id.txt_prev)
    TextView      txtPrev;

    @InjectView(R.id.txt_open)
    TextView      txtOpen;

    @InjectView(R.id.txt_high)
    TextView      txtHigh;

    @InjectView(R.id.txt_low)
    TextView      txtLow;

    @InjectView(R.id.txt_fbuy)
    TextView      txtFbuy;

    @InjectView(R.id.txt_fsell)
    TextView      txtFsell;

    @InjectView(R.id.txt_fnet)
    TextView      txtFnet;

    @InjectView(R.id.txt_vbuy)
    TextView      txtVbuy;

    @InjectView(R.id.txt_vsell)
    TextView      txtVsell;

    @InjectView(R.id.txt_vnet)
    TextView      txtVnet;

    @InjectView(R.id.txt_vol)
    TextView      txtVol;

    @InjectView(R.id.txt_val)
    TextView      txtVal;

    @InjectView(R.id.txt_freq)
    TextView      txtFreq;

    /* Buttons */

    @InjectView(R.id.btn_stock)
    Button        btnStock;

    @InjectView(R.id.btn_setting)
    Button        btnSetting;

    /* ListView */
    @InjectView(R.id.lv_personal)
    ListView      mListView;


    /* Custom adapter */
    PersonalQuoteAdapter adapter;

    /**
     * Dialogs
     */
    private DialogOption  optionDialog;
    private DialogStockSelection  stockDialog;
    /**
     * Package-visible so the listener classes can set it. The three quote-symbol and refresh
     * methods read its stock code; when it is null they throw inside their try and silently do
     * nothing.
     */
    DialogStockWatchDetail quoteDialog;


    /**
     * Null until startUpdateThread runs. onMessage before that throws NullPointerException, which
     * is caught and printed, and the message is lost.
     */
    private PersonalQuoteWorker updateThread = null;

    double indexPrevPrice    = 0;

    /**
     * Number format instances
     */
    DecimalFormat intFormat     = new DecimalFormat("###,###,###,##0");
    /**
     * Both formats group thousands using the default locale's symbols. intFormat shows no
     * decimals, and decimalFormat always shows two, so 1234567.891 becomes "1,234,567.89" with
     * decimalFormat and "1,234,568" with intFormat.
     */
    DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");

    /**
     * Boolean to indicate connection status
     */
    boolean connected = true;


    /**
     * Register all listeners
     */
    private void registerListeners() {
        // The same "COMPOSITE" key is unsubscribed before subscribing, matching what onDestroy
        // removes. This lets the method run on every onCreateView. setListener makes this fragment
        // the connection's event listener, which is how onMessage and the other callbacks reach
        // it.
        try {
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
            TradingConnection.getInstance().setListener(this);

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Mark list as selected
     * @param code The stock code
     */
    private void markSelected(String code) {
        // Sets the flag on every entry with the code, so duplicates are all marked. Flags are
        // never cleared here, so loading codes can only add to the selection. A null code in an
        // entry throws, and the empty catch stops the scan silently.
        try {
            Iterator<TradeSummary> iterator = stocks.iterator();
            while(iterator.hasNext()) {
                TradeSummary temp = iterator.next();
                if (temp.getCode().equals(code)) {
                    temp.setSelected(true);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Start update thread
     */
    private void startUpdateThread() {
        // Any previous worker is shut down before it is replaced, so only one worker holds this
        // fragment. txtUsername is inherited. If getAccount returns null, toUpperCase throws after
        // the new worker has already started, and only the label update is lost.
        try {
            if (updateThread != null) updateThread.shutdown();
            updateThread = new PersonalQuoteWorker(this);
            updateThread.start();

            //set username
            txtUsername.setText(TradingConnection.getInstance().getAccount().toUpperCase());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Create initial list of stocks
     */
    private List createStockList() {
        // Builds one unselected entry per stock in MarketData's stocks map, in that map's
        // iteration order, setting only the code and the flag. An empty map gives an empty list.
        List suggestions  = new ArrayList();
        TradeSummary temp = null;
        for (Stock stock : (Collection<Stock>) MarketData.getInstance().stocks.values()) {
            temp = new TradeSummary();
            temp.setCode(stock.code);
            temp.setSelected(false);
            suggestions.add(temp);
        }
        return suggestions;
    }


    /**
     * Show dialog for column visibility options
     */
    private void showOptionDialog() {
        // A new dialog is built only when none is showing, so a second tap on the button while the
        // dialog is open does nothing. The current options list is handed over, and the listener
        // set after show() receives the result.
        if ((optionDialog == null) || (!optionDialog.isShowing())) {
            optionDialog = new DialogOption(getActivity(), options);
            optionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            optionDialog.setCancelable(false);
            optionDialog.show();

            /* Add event listener */
            optionDialog.setListener(new PersonalQuoteFilterListener(this));

        }
    }


    /**
     * Show dialog filter for stock selection
     */
    private void showStockDialog() {
        // The dialog is given the whole stocks list, every stock and not just the shown rows, so
        // the user toggles selected flags on it. The same showing guard as the option dialog
        // applies.
        if (stockDialog == null || !stockDialog.isShowing()) {
            stockDialog   = new DialogStockSelection(getActivity(), stocks);
            stockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
            stockDialog.setCancelable(false);
            stockDialog.show();

            /* Add event listener */
            stockDialog.setListener(new PersonalQuoteStockListener(this));
        }
    }


    /**
     * Subscribe selected stocks
     */
    final void subscribeSelected() {
        // Subscribes quotes only for stocks whose selected flag is set. Unselected stocks get no
        // quote feed. The earlier subscription of each code is removed first, so a code is never
        // held twice.
        try {
            // Any exception, for example a null code, ends the loop through the empty catch.
            // Stocks after it keep whatever subscriptions they had.
            Iterator<TradeSummary> iterator = stocks.iterator();
            String code;
            while(iterator.hasNext()) {
                TradeSummary temp = iterator.next();
                code = temp.getCode();
                TradingConnection.getInstance().unsubscribeQuote(code, FragmentPersonalQuote.this);
                if (temp.isSelected()) {
                    TradingConnection.getInstance().subscribeQuote(code, FragmentPersonalQuote.this);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Update column visibility
     */
    final void updateColumnVisibility() {

        // Each header follows its adapter flag. False gives GONE, so the header takes no space and
        // the remaining headers close up to match the rows. True gives VISIBLE. The int switch is
        // just a two-way branch. The headers must already be injected, so this works only after
        // onCreateView.
        switch (adapter.isLastVisible() ? 1 : 0) {
        case 0:
            txtLast.setVisibility(View.GONE);
            break;
        default:
            txtLast.setVisibility(View.VISIBLE);
        }

        switch (adapter.isChgVisible() ? 1 : 0) {
        case 0:
            txtChg.setVisibility(View.GONE);
            break;
        default:
            txtChg.setVisibility(View.VISIBLE);
        }

        switch (adapter.isChgPercentVisible() ? 1 : 0) {
        case 0:
            txtChgPercent.setVisibility(View.GONE);
            break;
        default:
            txtChgPercent.setVisibility(View.VISIBLE);
        }

        switch (adapter.isPrevVisible() ? 1 : 0) {
        case 0:
            txtPrev.setVisibility(View.GONE);
            break;
        default:
            txtPrev.setVisibility(View.VISIBLE);
        }

        switch (adapter.isOpenVisible() ? 1 : 0) {
        case 0:
            txtOpen.setVisibility(View.GONE);
            break;
        default:
            txtOpen.setVisibility(View.VISIBLE);
        }

        switch (adapter.isHighVisible() ? 1 : 0) {
        case 0:
            txtHigh.setVisibility(View.GONE);
            break;
        default:
            txtHigh.setVisibility(View.VISIBLE);
        }

        switch (adapter.isLowVisible() ? 1 : 0) {
        case 0:
            txtLow.setVisibility(View.GONE);
            break;
        default:
            txtLow.setVisibility(View.VISIBLE);
        }

        switch (adapter.isFbuyVisible() ? 1 : 0) {
        case 0:
            txtFbuy.setVisibility(View.GONE);
            break;
        default:
            txtFbuy.setVisibility(View.VISIBLE);
        }

        switch (adapter.isFsellVisible() ? 1 : 0) {
        case 0:
            txtFsell.setVisibility(View.GONE);
            break;
        default:
            txtFsell.setVisibility(View.VISIBLE);
        }

        switch (adapter.isFnetVisible() ? 1 : 0) {
        case 0:
            txtFnet.setVisibility(View.GONE);
            break;
        default:
            txtFnet.setVisibility(View.VISIBLE);
        }

        switch (adapter.isVbuyVisible() ? 1 : 0) {
        case 0:
            txtVbuy.setVisibility(View.GONE);
            break;
        default:
            txtVbuy.setVisibility(View.VISIBLE);
        }

        switch (adapter.isVsellVisible() ? 1 : 0) {
        case 0:
            txtVsell.setVisibility(View.GONE);
            break;
        default:
            txtVsell.setVisibility(View.VISIBLE);
        }

        switch (adapter.isVnetVisible() ? 1 : 0) {
        case 0:
            txtVnet.setVisibility(View.GONE);
            break;
        default:
            txtVnet.setVisibility(View.VISIBLE);
        }

        switch (adapter.isVolumeVisible() ? 1 : 0) {
        case 0:
            txtVol.setVisibility(View.GONE);
            break;
        default:
            txtVol.setVisibility(View.VISIBLE);
        }

        switch (adapter.isValueVisible() ? 1 : 0) {
        case 0:
            txtVal.setVisibility(View.GONE);
            break;
        default:
            txtVal.setVisibility(View.VISIBLE);
        }

        switch (adapter.isFreqVisible() ? 1 : 0) {
        case 0:
            txtFreq.setVisibility(View.GONE);
            break;
        default:
            txtFreq.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Build load option default data
     * @return List of load options
     */
    private List buildOptions() {
        // The labels here are the strings the filter listeners compare against, and their order is
        // the order the dialog shows. The first four are on, matching the four adapter flags
        // onCreateView sets.
        List options = new ArrayList();
        ToggleItem item;

        /* Load default data */

        /* Visible by default */
        item = new ToggleItem("Last Price", true);
        options.add(item);
        item = new ToggleItem("Price Change", true);
        options.add(item);
        item = new ToggleItem("Percent Change", true);
        options.add(item);
        item = new ToggleItem("Previous Price", true);
        options.add(item);

        /* Hidden by default */
        item = new ToggleItem("Open", false);
        options.add(item);
        item = new ToggleItem("High", false);
        options.add(item);
        item = new ToggleItem("Low", false);
        options.add(item);
        item = new ToggleItem("Foreign Buy", false);
        options.add(item);
        item = new ToggleItem("Foreign Sell", false);
        options.add(item);
        item = new ToggleItem("Foreign Net", false);
        options.add(item);
        item = new ToggleItem("Foreign Volume Buy", false);
        options.add(item);
        item = new ToggleItem("Foreign Volume Sell", false);
        options.add(item);
        item = new ToggleItem("Foreign Volume Net", false);
        options.add(item);
        item = new ToggleItem("Volume", false);
        options.add(item);
        item = new ToggleItem("Value", false);
        options.add(item);
        item = new ToggleItem("Frequence", false);
        options.add(item);

        return options;
    }


    /**
     * Save stock codes
     */
    final void saveStockCodes() {
        // Stores each selected code followed by "#". For example, selected codes AAA and BBB
        // become "AAA#BBB#", and no selection stores "". Failures such as no attached activity are
        // printed and nothing is saved.
        try {
            String stockCodes = "";
            Iterator<TradeSummary> codes = stocks.iterator();
            TradeSummary temp;
            while(codes.hasNext()) {
                temp = codes.next();
                if (temp.isSelected()) {
                    stockCodes += temp.getCode() + "#";
                }
            }

            SharedPreferences settings = getActivity().getSharedPreferences("STOCK_CODE_PREFS", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = settings.edit();

            prefEditor.putString("STOCK_CODE", stockCodes);
            prefEditor.commit();
            prefEditor.apply();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Load stock codes
     */
    private void loadStockCodes() {
        // Reads back what saveStockCodes wrote. If nothing was ever saved, recent is null and
        // split throws; the catch then leaves the adapter holding the full list that onCreateView
        // added.
        try {
            SharedPreferences prefs = getActivity().getSharedPreferences("STOCK_CODE_PREFS",
                    Context.MODE_PRIVATE);
            String recent = prefs.getString("STOCK_CODE", null);
            String codes[] = recent.split("#");
            // split drops trailing empty pieces, so "AAA#BBB#" gives ["AAA","BBB"]. The stored
            // value "" splits to [""], which the length check skips.
            for (int i = 0; i < codes.length; i++) {
                if (codes[i].length() > 0) {
                    markSelected(codes[i]);
                }
            }

            // The adapter is rebuilt with only the selected entries, in stocks order, replacing
            // the full list onCreateView put there.
            List list = new ArrayList();
            for(int i = 0; i < stocks.size(); i++) {
                if (((TradeSummary)stocks.get(i)).isSelected()) {
                    list.add(stocks.get(i));
                }
            }
            adapter.clear();
            adapter.addQuotes(list);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Subscribe to quote, order book and trade book symbol
     */
    final void subscribeQuoteSymbol() {
        // The quote is unsubscribed and then subscribed again after the order book and trade book.
        // Because of this, a code already subscribed by subscribeSelected is not held twice. With
        // a null quoteDialog nothing happens.
        try {
            String code = quoteDialog.getStockCode();
            TradingConnection.getInstance().unsubscribeQuote(code, FragmentPersonalQuote.this);
            TradingConnection.getInstance().subscribeOrderBook(code, FragmentPersonalQuote.this);
            TradingConnection.getInstance().subscribeTradeBook(code, FragmentPersonalQuote.this);
            TradingConnection.getInstance().subscribeQuote(code, FragmentPersonalQuote.this);
        } catch (Exception ex) {
        }
    }


    /**
     * Unsubscribe from order book and trade book symbol
     */
    final void unsubscribeQuoteSymbol() {
        // Only the order book and trade book are dropped, and the dialog's two adapters are
        // emptied. The quote subscription is left in place, so the row keeps updating.
        try {
            String code = quoteDialog.getStockCode();
            TradingConnection.getInstance().unsubscribeOrderBook(code, FragmentPersonalQuote.this);
            TradingConnection.getInstance().unsubscribeTradeBook(code, FragmentPersonalQuote.this);
            quoteDialog.getTopAdapter().clear();
            quoteDialog.getBottomAdapter().clear();
        } catch (Exception ex) {
        }
    }


    /**
     * Refresh quote dialog
     */
    final void refreshQuoteDialog() {
        // Does nothing unless the detail dialog is showing. It uses the first stocks entry with
        // the dialog's code; if there is none, the dialog keeps its old values.
        try {
            if ((quoteDialog != null) && (quoteDialog.isShowing())) {
                String code = quoteDialog.getStockCode();

                /* Update header */
                TradeSummary summary = null;
                Iterator<TradeSummary> iterator = stocks.iterator();
                while(iterator.hasNext()) {
                    TradeSummary temp = iterator.next();
                    if (code.equals(temp.getCode())) {
                        summary = temp;
                        break;
                    }
                }

                if (summary != null) {
                    quoteDialog.setName(MarketData.getInstance().getStockName(code),
                            MarketData.getInstance().getSectorColor(getResources(), code));
                    // Each price is coloured by getPriceColor against this previous price.
                    double prevPrice = summary.getPrevPrice();
                    dialogPrevPrice = prevPrice;
                    double lastTemp  = summary.getLastPrice();

                    quoteDialog.setPrevClose(prevPrice);
                    quoteDialog.setLastPrice(summary.getLastPrice(),
                            MarketData.getInstance().getPriceColor(getResources(), summary.getLastPrice(), prevPrice));
                    quoteDialog.setOpen(summary.getOpenPrice(),
                            MarketData.getInstance().getPriceColor(getResources(), summary.getOpenPrice(), prevPrice));
                    quoteDialog.setHigh(summary.getHighPrice(),
                            MarketData.getInstance().getPriceColor(getResources(), summary.getHighPrice(), prevPrice));
                    quoteDialog.setLow(summary.getLowPrice(),
                            MarketData.getInstance().getPriceColor(getResources(), summary.getLowPrice(), prevPrice));
                    quoteDialog.setVolume(summary.getOfferPrice());
                    quoteDialog.setValue(summary.getBidVolume() / 1000000d);
                    // Market cap is reported in billions. For example, a volume of 4,000,000,000
                    // at a last price of 2,210 gives 8.84e12 / 1e9 = 8,840.
                    double marketCap = ((MarketData.getInstance().getStockVolume(code) * lastTemp) / 1000000000d);
                    quoteDialog.setMarketCap(marketCap);
                }
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Handle incoming message
     * @param message The message string
     */
    @Override
    public void onMessage(String message) {
        try {
            // Only queues the raw message. Parsing happens later, when dispatchMessage is called
            // for it.
            updateThread.enqueue(message);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handle connection status changed
     * @param status The connection status
     */
    @Override
    public void onConnectionChanged(boolean status) {
        connected = status;
    }


    /**
     * Handle error message
     * @param error Error description
     */
    @Override
    public void onError(String error) {
        try {
            // The error text is posted to the inherited handler inside a PersonalQuoteIdxUpdater.
            // A failure to post is ignored.
            handler.post(new PersonalQuoteIdxUpdater(this, error));
        } catch (Exception ex) {
        }
    }


    /**
     * Dispatch incoming message
     * @param incomingMsg The incoming message
     */
    public void dispatchMessage(String incomingMsg) {
        try {
            // Each prefix includes the trailing space, so "<ob " never matches "<obc ..." and the
            // order of the two order-book checks does not change the result. Unknown tags are
            // ignored, and a null message is swallowed by the catch.
            if(incomingMsg.startsWith("<in ")) {
                handleInfo(incomingMsg);
            } else if (incomingMsg.startsWith("<qt ")) {
                handleQuote(incomingMsg);
            } else if (incomingMsg.startsWith("<obc ")) {
                handleOrderBook(incomingMsg);
            } else if (incomingMsg.startsWith("<ob ")) {
                handleOrderBook(incomingMsg);
            } else if (incomingMsg.startsWith("<tb ")) {
                handleTradeBook(incomingMsg);
            }
        } catch (Exception ex) {
        }
    }


    /**
     * Handle connection is opened
     */
    @Override
    public void onOpen() {}


    /**
     * Handle incoming quote info message
     *
     * @param incomingMsg
     *          The incoming message
     */
    public void handleQuote(String incomingMsg) {
        // Unlike its siblings, this has no own try. A failing post is caught by dispatchMessage
        // instead.
        handler.post(new PersonalQuoteStockTask(this, incomingMsg));
    }


    /**
     * Handle connection is closed
     */
    @Override
    public void onClose() {
        // Every closed connection is treated as a login conflict and shows the inherited alert.
        showLoginConflictAlert();
    }


    /**
     * Handle incoming indices information
     * @param incomingMsg The incoming message string
     */
    public void handleInfo(String incomingMsg) {
        try {
            handler.post(new PersonalQuoteIndexTask(this, incomingMsg));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Handle incoming order book data
     * @param incomingMsg The incoming message
     */
    public void handleOrderBook(String incomingMsg) {
        try {
            handler.post(new PersonalQuoteBookTask(this, incomingMsg));
        } catch (Exception ex) {
        }
    }


    /**
     * Handle incoming trade book data
     * @param incomingMsg The incoming message
     */
    public void handleTradeBook(String incomingMsg) {
        try {
            handler.post(new PersonalQuoteTradeTask(this, incomingMsg));
        } catch (Exception ex) {
        }
    }


    /**
     * Button clicked listener
     * @param view The item view instance
     */
    @Override
    public void onClick(View view) {
      // Header ids map to sortByColumn numbers in their own order: change is 1, percent change is
      // 2, last is 3, and so on. Foreign and volume-net headers get no click listener in
      // onCreateView, so they never arrive here.
      switch (view.getId()) {
          case R.id.btn_stock: {
              showStockDialog();
              break;
          }
          case R.id.btn_setting: {
              showOptionDialog();
              break;
          }
          case R.id.txt_chg: {
              adapter.sortByColumn1();
              break;
          }
          case R.id.txt_percentchg: {
              adapter.sortByColumn2();
              break;
          }
          case R.id.txt_last: {
              adapter.sortByColumn3();
              break;
          }
          case R.id.txt_prev: {
              adapter.sortByColumn4();
              break;
          }
          case R.id.txt_open: {
              adapter.sortByColumn5();
              break;
          }
          case R.id.txt_high: {
              adapter.sortByColumn6();
              break;
          }
          case R.id.txt_low: {
              adapter.sortByColumn7();
              break;
          }
          case R.id.txt_freq: {
              adapter.sortByColumn8();
              break;
          }
          case R.id.txt_vol: {
              adapter.sortByColumn9();
              break;
          }
          case R.id.txt_val: {
              adapter.sortByColumn10();
              break;
          }
      }
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is created here rather than in onCreateView, so it outlives view recreation.
        // onCreateView empties it before addQuotes fills it.
        adapter = new PersonalQuoteAdapter(getActivity());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_personal_quote, container, false);
        ButterKnife.inject(this, view);

        /* Set onclick listener to button */
        btnStock.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        /* Headers sort the list by their column */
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

        // Set adapter and onclick listener to custom view
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new PersonalQuoteItemClickListener(this));

        /* Load stock options */
        options = buildOptions();

        /* Set default column visibility */
        adapter.setLastVisible(true);
        // Only turns these four flags on and does not reset the others. This matches the four
        // options buildOptions marks visible.
        adapter.setChgVisible(true);
        adapter.setChgPercentVisible(true);
        adapter.setPrevVisible(true);

        /* Load default stocks data */
        stocks = createStockList();
        // Every stock is shown first, and the selected flags are fresh. loadStockCodes then
        // restores the saved selection and narrows the rows to it.
        adapter.clear();
        adapter.addQuotes(stocks);

        // The worker starts before listeners are registered, so onMessage has a queue when the
        // first messages arrive. loadStockCodes must run before subscribeSelected, because
        // subscribeSelected reads the flags it sets.
        startUpdateThread();
        registerListeners();
        loadStockCodes();
        subscribeSelected();

        return view;
    }


    @Override
    public void onDestroy() {
        try {
            TradingConnection.getInstance().onReady();

            // Every code in stocks is unsubscribed, selected or not, just as subscribeSelected
            // unsubscribes all of them before resubscribing.
            Iterator<TradeSummary> iterator = stocks.iterator();
            String code;
            while(iterator.hasNext()) {
                TradeSummary temp = iterator.next();
                code = temp.getCode();
                TradingConnection.getInstance().unsubscribeQuote(code, FragmentPersonalQuote.this);
            }
            TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
            updateThread.shutdown();
        } catch(Exception ex) {
        }
        // This stays outside the try, so the fragment is destroyed even if an unsubscribe or the
        // shutdown fails.
        super.onDestroy();
    }
}
