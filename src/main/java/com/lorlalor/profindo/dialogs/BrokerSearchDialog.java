/*
 * Shows the known brokers in a searchable list and hands the chosen one back through a
 * ValueCallback. Each broker in MarketData becomes a Credentials made from its code and name.
 * BrokerSearchWatcher refills the shared adapter as the search text changes, and
 * BrokerSearchItemClickListener delivers the tapped entry and closes the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.DialogBrokerAdapter;
import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.market.Broker;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.model.Credentials;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BrokerSearchDialog extends BaseDialog {
    private EditText searchField;
    ListView brokerList;
    DialogBrokerAdapter adapter;
    ValueCallback listener;

    public BrokerSearchDialog(Context context) {
        super(context);
        this.context = context;
        // The adapter is made in the constructor so it exists before onCreate attaches it to the
        // list.
        adapter = new DialogBrokerAdapter(context);
    }

    /**
     * Builds a fresh list on every call, in the iteration order of the brokers map, and an empty
     * map gives an empty list. It is package-private so the watcher can rebuild the list.
     */
    final List<Credentials> buildBrokerList(){

        List<Credentials> creds = new ArrayList<Credentials>();

        MarketData marketData = MarketData.getInstance();
        for (Broker broker : (Collection<Broker>) marketData.brokers.values()) {
            Credentials cred = new Credentials(broker.code, broker.name);

            creds.add(cred);
        }


        return creds;
    }

    public void setBrokerListener(ValueCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_broker);

        searchField = (EditText) findViewById(R.id.field_search);
        searchField.addTextChangedListener(new BrokerSearchWatcher(this));

        this.brokerList = (ListView) this.findViewById(R.id.lv_broker);
        this.brokerList.setAdapter(adapter);
        this.brokerList.setOnItemClickListener(new BrokerSearchItemClickListener(this));

        // The full list is shown until the user types something.
        adapter.addItems(buildBrokerList());

    }

}
