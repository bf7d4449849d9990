/*
 * Shows a titleless list of ToggleItem options with an "n/4 selected" count. The constructor only
 * stores the options and builds the adapter; onCreate, run when the dialog is first shown,
 * inflates the layout, loads the options into the adapter, hooks up the confirm row and counts the
 * checked items.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.callbacks.OptionListCallback;
import com.lorlalor.profindo.model.ToggleItem;

import java.util.List;

public class DialogOption extends BaseDialog {
    List options;

    OptionListCallback listener;

    TextView infoText;

    DialogOption$OptionAdapter adapter;

    /**
     * Number of checked options, counted in onCreate from the items' checked flags.
     */
    int selectedCount = 0;

    private LinearLayout layoutOption;

    private ListView listOption;

    public DialogOption(Context context, List options) {
        super(context);
        this.options = options;
        adapter = new DialogOption$OptionAdapter(this, context);
    }

    public void setListener(OptionListCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; Android rejects window feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_option);
        layoutOption = (LinearLayout) findViewById(R.id.ll_option);
        layoutOption.setOnClickListener(new DialogOptionConfirmListener(this));
        listOption = (ListView) findViewById(R.id.lv_option);
        listOption.setAdapter(adapter);
        adapter.addOptions(options);

        infoText = (TextView) findViewById(R.id.txt_info);
        for (int i = 0; i < options.size(); i++) {
            if (((ToggleItem) options.get(i)).isChecked()) {
                selectedCount++;
            }
        }
        // For example, with two options checked this reads "2/4 selected".
        infoText.setText(String.valueOf(selectedCount) + "/4 selected");
    }
}
