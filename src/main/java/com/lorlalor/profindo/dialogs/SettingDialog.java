/*
 * Lets the user pick a market data server from a spinner. Cancel and save buttons both route to
 * onClick, which switches on the view id; save maps the chosen name to a host stored on the
 * MarketData singleton and closes the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Spinner;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.MarketData;

public class SettingDialog extends BaseDialog implements View.OnClickListener {

    private Button cancelButton, saveButton;
    private Spinner serverSpinner;

    public SettingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_setting);
        // saveSetting casts the selection to String, so the spinner's entries must be Strings.
        serverSpinner = (Spinner) findViewById(R.id.field_server);

        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        saveButton = (Button) findViewById(R.id.btn_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_save:
                saveSetting();
                break;
        }
    }

    private void saveSetting() {
        try {
            String selectedServer = (String) serverSpinner.getSelectedItem();
            // Matching ignores case: an entry "Demo" is uppercased to "DEMO" before comparison.
            if (selectedServer.toUpperCase().equals("LIVE")) {
                MarketData.getInstance().host = "demo.trading.example";
            } else if (selectedServer.toUpperCase().equals("DEMO")) {
                MarketData.getInstance().host = "demo.trading.example";
            } else if (selectedServer.toUpperCase().equals("SIMULASI")) {
                MarketData.getInstance().host = "203.0.113.10";
            } else if (selectedServer.toUpperCase().equals("BACKUP")) {
                MarketData.getInstance().host = "203.0.113.20";
            } else {
                MarketData.getInstance().host = "demo.trading.example";
            }
            // Reached only once a host is set; if reading the selection throws, such as on a null
            // selection or a non-String item, the stack trace is printed and the dialog stays
            // open.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
