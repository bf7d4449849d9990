/*
 * Shows the trading accounts held in the quotes map of the shared MarketData as a list dialog with
 * no title bar. The adapter is made in the constructor, and onCreate attaches it to the list,
 * wires item taps and fills it from buildAccountList, so the list reflects the map at the time the
 * dialog is created.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.AccountAdapter;
import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.TradingAccount;
import com.lorlalor.profindo.model.KeyValue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Dialog listing the trading accounts loaded at login; the tapped one is returned as a KeyValue of
 * account id and name.
 */
public class AccountPickerDialog extends BaseDialog {
    ListView accountList;
    AccountAdapter adapter;
    AccountCallback listener;

    /**
     * The adapter exists before onCreate runs, so onCreate can attach and fill it straight away.
     */
    public AccountPickerDialog(Context context) {
        super(context);
        this.context = context;
        adapter = new AccountAdapter(context);
    }

    /**
     * Accounts are the quotes of the shared MarketData, in its map order.
     */
    final List<KeyValue> buildAccountList(){

        List<KeyValue> accounts = new ArrayList<KeyValue>();

        MarketData marketData = MarketData.getInstance();
        // The map's values are cast to TradingAccount; each one's symbol and description become
        // the key and value of one row.
        for (TradingAccount account : (Collection<TradingAccount>) marketData.quotes.values()) {
            accounts.add(new KeyValue(account.symbol, account.description));
        }

        return accounts;
    }

    public void setListener(AccountCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_account);

        this.accountList = (ListView) this.findViewById(R.id.lv_account);
        this.accountList.setAdapter(adapter);
        this.accountList.setOnItemClickListener(new AccountListItemClickListener(this));

        // Rows are added after the adapter is attached to the list.
        adapter.addItems(buildAccountList());
    }

}
