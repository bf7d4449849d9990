/*
 * Shows an existing order and lets the user withdraw it after a confirmation. bindOrder copies the
 * order into the fields, but only the order's remark goes into the request, so edits to the fields
 * change nothing. WithdrawConfirmListener shows a spinner and sends the withdraw. Replies starting
 * with "<withdraw " are posted to this dialog's Handler, where WithdrawResultTask reports the
 * status and closes the spinner and the dialog.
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

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.model.StockDetail;

public class WithdrawDialog extends BaseDialog implements View.OnClickListener, EventListener {
    private Button executeButton;
    private Button clearButton;
    private EditText accountField;
    private EditText stockCodeField;
    private EditText bsField;
    private EditText priceField;
    private EditText volumeField;
    private StockDetail order;
    /**
     * Posts to the looper of the thread that built the dialog, so the result task runs there
     * whichever thread calls onMessage.
     */
    private Handler handler = new Handler();

    @Override
    public void onClick(View v) {
        // Execute asks for confirmation, while clear closes the dialog without sending anything.
        switch (v.getId()) {
            case R.id.btn_execute:
                submitOrder();
                break;

            case R.id.btn_clear:
                dismiss();
                break;
        }
    }

    public WithdrawDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void confirmWithdraw(String remark) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(this.getContext())
                    .setTitle("Withdraw Order Confirmation?")
                    .setMessage("Are your sure to Withdraw this Order ?")
                    .setPositiveButton(android.R.string.ok, new WithdrawConfirmListener(this, remark))
                    .setNegativeButton(android.R.string.cancel, new WithdrawCancelListener(this)).create();
            alertDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Nothing typed is read or checked, because the bound order's remark is all the request needs.
     * With no order bound, getRemark throws and the catch ends the tap with no message.
     */
    private void submitOrder() {
        try {
            String remark = this.order.getRemark();
            confirmWithdraw(remark);
        } catch (Exception e) {

        }
    }

    @Override
    public void dismissProgress() {
        // A missing or hidden spinner is left alone, while a showing one is dismissed and its
        // reference cleared.
        if ((this.progressDialog == null) || (!this.progressDialog.isShowing())) {
            return;
        }
        this.progressDialog.dismiss();
        this.progressDialog = null;
    }

    /**
     * Needs onCreate to have run, or the field lookups are null and the catch swallows the failure
     * silently. The order is stored before any field is set, so a withdraw can still be confirmed
     * if filling them fails. Price shows getOpenPrice and volume shows getClosePrice, cut to whole
     * numbers.
     */
    public void bindOrder(StockDetail order) {
        try {
            this.order = order;

            this.accountField.setText(order.getNote());
            this.stockCodeField.setText(order.getName());
            this.bsField.setText(order.getSector());
            this.priceField.setText(String.valueOf((int) order.getOpenPrice()));
            this.volumeField.setText(String.valueOf((int) order.getClosePrice()));
        } catch (Exception e) {

        }
    }

    @Override
    public void onMessage(String message) {
        try {
            // Only withdraw replies are handled, and every other message is ignored.
            if (message.startsWith("<withdraw ")) {
                handleResponse(message);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onConnectionChanged(boolean flag) {

    }

    @Override
    public void onError(String s) {
    }

    public void showProgress() {
        // The spinner is not cancelable, so it closes only through dismissProgress.
        this.progressDialog = ProgressDialog.show(getContext(), "", "Sending Withdraw Order. Please Wait.", true, false);
    }

    public void handleResponse(String s) {
        this.handler.post(new WithdrawResultTask(this, s));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, since Android throws when a window feature is requested
        // later.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_withdraw);
        this.executeButton = (Button) this.findViewById(R.id.btn_execute);
        this.clearButton = (Button) this.findViewById(R.id.btn_clear);
        this.accountField = (EditText) this.findViewById(R.id.field_account_id);
        this.stockCodeField = (EditText) this.findViewById(R.id.field_stock_code);
        this.bsField = (EditText) this.findViewById(R.id.field_bs);
        this.priceField = (EditText) this.findViewById(R.id.field_price);
        this.volumeField = (EditText) this.findViewById(R.id.field_volume);
        this.executeButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
    }
}
