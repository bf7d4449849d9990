/*
 * Shows a password-only login dialog for the trading connection. The submit listener checks that
 * the field is not empty and calls submitLogin, which hands the password to the shared
 * TradingConnection with this dialog as its event listener. A reply arrives through onMessage and
 * is posted to the handler as a LoginResultRunnable, which either closes the dialog or marks the
 * field with the error. The other connection events are ignored. onCreate must run before
 * submitLogin, since it looks up the password field.
 */
package com.lorlalor.profindo.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.FragmentLeftMenu;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

public class DialogLoginTrading extends BaseDialog implements EventListener{
	EditText passwordField;
	private Button submitButton;
	private Button cancelButton;

	/**
	 * Created with the dialog, so replies posted from onMessage run on that thread's looper, where
	 * views may be touched.
	 */
	private Handler handler = new Handler();
	/**
	 * Its activity is the one told about a successful login.
	 */
	FragmentLeftMenu leftMenu;
	
	//--- Constructor ----------------------------
	public DialogLoginTrading(Context context, FragmentLeftMenu leftMenu) {
		super(context);
		this.context = context;
		this.leftMenu = leftMenu;
	}
	
	//--- Public methods -------------------------
	final void submitLogin(){
		String password;
		
		try {
			password = passwordField.getText().toString();
			TradingConnection.getInstance().loginTrading(this, password);
		} catch (Exception e) {
		}
	}
	
	@Override
	public void dismissProgress(){
		// Dismisses only a dialog that is still showing; the inherited field is cleared so a
		// repeat call does nothing.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
	
	//--- Event handlers -------------------------
	@Override
	public void onMessage(String string) {
		try {
			handler.post(new LoginResultRunnable(this, string));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionChanged(boolean isConnected) {}

	@Override
	public void onError(String error) {}

	@Override
	public void onOpen() {}

	@Override
	public void onClose() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		// No TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Content View
		setContentView(R.layout.dialog_login_trading);
		
		passwordField = (EditText) findViewById(R.id.field_password);
		
		submitButton = (Button) findViewById(R.id.btn_submit);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		
		submitButton.setOnClickListener(new LoginSubmitListener(this));
		cancelButton.setOnClickListener(new LoginCancelListener(this));
		
	}

}
