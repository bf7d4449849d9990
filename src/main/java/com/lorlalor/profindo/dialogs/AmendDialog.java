/*
 * Lets the user change the price and volume of an existing order and send the change. bindOrder
 * fills the fields from a StockDetail once onCreate has looked them up. The execute button checks
 * the new figures and opens a confirmation, whose OK listener shows a spinner and sends the amend.
 * Replies arrive through onMessage, and those starting with "<amend " are posted to this dialog's
 * Handler, where AmendResultTask reports the status and closes both the spinner and the dialog.
 */
package com.lorlalor.profindo.dialogs;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.model.StockDetail;

public class AmendDialog extends BaseDialog implements View.OnClickListener, EventListener {
    private Button executeButton;
    private Button clearButton;
    private EditText accountField;
    private EditText stockCodeField;
    private EditText bsField;
    private EditText priceField;
    private EditText volumeField;
    private StockDetail order;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * the dialog, whichever thread delivers onMessage.
     */
    private Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        int i = v.getId();

        switch (i) {
            case R.id.btn_execute:
                submitAmend();
                break;

            case R.id.btn_clear:
                dismiss();
                break;
        }
    }

    public AmendDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void confirmAmend(String remark, int price, int volume) {
        try {
            // The message reads the figures back, so volume 5 and price 1200 give "Are your sure
            // to Amend to 5 Lot @1200?". Each button gets its own listener carrying what it needs.
            AlertDialog alertDialog = new AlertDialog.Builder(this.getContext()).setTitle("Amend Order Confirmation?").setMessage(
                    new StringBuilder().append("Are your sure to Amend to ").append(volume).append(" Lot @"
                    ).append(price).append("?").toString()).setPositiveButton(android.R.string.ok,
                    new AmendConfirmListener(this, remark, price, volume)).setNegativeButton(android.R.string.cancel,
                    new AmendCancelListener(this)).create();

            alertDialog.show();
        } catch (Exception e) {

        }
    }

    private void submitAmend() {

        int price = 0;
        int volume = 0;

        // An empty or non-numeric entry leaves price at 0, which the check below rejects.
        try {
            price = Integer.parseInt(this.priceField.getText().toString());
        } catch (Exception e) {
        }

        // Price is checked first, and volume is parsed only once price is positive. Entering "abc"
        // or "-3" as the price shows "Wrong Price." and stops there.
        if (price <= 0) {
            try {
                this.priceField.setError("Wrong Price.");
                Toast.makeText(this.getContext(), "Wrong Price.", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {

            }
        } else {
            try {
                volume = Integer.parseInt(this.volumeField.getText().toString());
            } catch (Exception e) {
            }

            try {
                // With price 1200 and volume 0 the user sees "Wrong volume.", and a positive
                // volume opens the confirmation. If no order was bound, getRemark throws and the
                // catch ends the submit without a message.
                if (volume <= 0)
                {
                    this.volumeField.setError("Wrong Volume.");
                    Toast.makeText(this.getContext(), "Wrong volume.", Toast.LENGTH_SHORT).show();
                }
                else {
                    String remark = this.order.getRemark();
                    confirmAmend(remark, price, volume);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void dismissProgress() {
        // A spinner that is missing or already hidden is left alone. A showing one is dismissed
        // and its reference cleared, so a second call does nothing.
        if ((this.progressDialog == null) || (!this.progressDialog.isShowing())) {
            return;
        }
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }

    /**
     * Must run after onCreate, which looks the fields up; an earlier call fails inside the try and
     * only prints the stack trace. Price shows getOpenPrice and volume shows getClosePrice, both
     * cut to whole numbers, so 1250.7 shows as 1250.
     */
    public void bindOrder(StockDetail stockDetail) {
        try {

            this.order = stockDetail;
            this.stockCodeField.setText(stockDetail.getName());
            this.accountField.setText(stockDetail.getNote());
            this.bsField.setText(stockDetail.getSector());
            this.priceField.setText(String.valueOf((int) stockDetail.getOpenPrice()));
            this.volumeField.setText(String.valueOf((int) stockDetail.getClosePrice()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(String message) {
        try {

            // Only amend replies are handled, and any other message on the connection is ignored
            // here.
            if (message.startsWith("<amend ")) {
                handleResponse(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConnectionChanged(boolean connected) {

    }

    @Override
    public void onError(String error) {

    }

    public void showProgress() {
        // The spinner is indeterminate and not cancelable, so the user can't back out of it and it
        // closes only through dismissProgress.
        this.progressDialog = ProgressDialog.show(getContext(), "", "Sending Amend Order. Please Wait.", true, false);
    }

    public void handleResponse(String s) {
        this.handler.post(new AmendResultTask(this, s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android throws when a window feature is requested
        // after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_amend);
        this.executeButton = (Button) this.findViewById(R.id.btn_execute);
        this.clearButton = (Button) this.findViewById(R.id.btn_clear);
        this.accountField = (EditText) this.findViewById(R.id.field_account_id);
        this.stockCodeField = (EditText) this.findViewById(R.id.field_stock_code);
        this.bsField = (EditText) this.findViewById(R.id.field_bs);
        this.priceField = (EditText) this.findViewById(R.id.field_new_price);
        this.volumeField = (EditText) this.findViewById(R.id.field_new_volume);
        this.executeButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
    }
}
