/*
 * Drives the login screen. onCreate binds the views, hooks both buttons and starts IhsgQuoteThread
 * to fill the index header. A login press shows a wait dialog and runs loginWhenReady on a new
 * thread, which sends the credentials through TradingConnection. Replies arrive in onMessage as
 * tagged text: a "true" login reply calls requestAll, later replies are loaded into MarketData,
 * and the account reply closes the dialog and switches to ActMain. A failed login or a lost
 * connection is reported through runnables posted to handler.
 */
package com.lorlalor.profindo.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.ButterKnife;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.SettingDialog;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.MarketData;
import com.lorlalor.profindo.market.PacketUtils;
import com.lorlalor.profindo.market.TradingConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class ActStartup extends Activity implements View.OnClickListener, EventListener {

	@InjectView(R.id.btn_login)
	Button btnLogin;

	@InjectView(R.id.btn_setting)
	Button btnSetting;

	@InjectView(R.id.field_username)
	EditText fieldUsername;

	@InjectView(R.id.field_password)
	EditText fieldPassword;

	@InjectView(R.id.txt_ihsgBig)
	TextView ihsgBig;

	@InjectView(R.id.txt_ihsgChg)
	TextView ihsgChg;

	@InjectView(R.id.txt_ihsgTime)
	TextView ihsgTime;

	@InjectView(R.id.txt_term)
	TextView txtTerm;	

	private ProgressDialog progressDialog;
	/**
	 * Kept so that showSettingsDialog can tell whether a settings dialog is still open before
	 * building another.
	 */
	private SettingDialog loadingDialog;

	/**
	 * Created along with the activity on the main thread, so it is bound to that looper, and
	 * runnables posted from worker threads run on the UI thread.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_startup);
		// Must follow setContentView, because the injector looks the views up in the inflated
		// layout; until then the fields are null.
		ButterKnife.inject(this);

		btnLogin.setOnClickListener(this);
		btnSetting.setOnClickListener(this);
		startQuoteThread();
		txtTerm.setText(Html.fromHtml("By logging in, you accept the <a href=\"http://demo.brokerage.example\">term</a> of use and aggree to be bound by them"));
	}

	// Separate thread
	public void startQuoteThread() {
		try {
			new IhsgQuoteThread(this).start();
		} catch (Exception e) { 
		} 
	}

	public void hideKeyboard() {   
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * Runs on the worker thread started from onClick. An exception from any step, including login,
	 * closes the wait dialog through handler; on success the dialog stays until a later reply
	 * closes it.
	 */
	private void loginWhenReady() {
		try {
			TradingConnection.getInstance();
			// Waits on the calling thread, which from onClick is a worker thread, until the
			// connection reports connected; there is no timeout, and the dialog stays meanwhile.
			while (!TradingConnection.getInstance().isConnected()) {
				try {
					Thread.sleep(100);
				} catch (Exception e) {} // sleep
			}
			// The username and password are read only after the wait, so any edits made while it
			// lasted are sent.
			TradingConnection.getInstance().login(this, fieldUsername.getText().toString(), fieldPassword.getText().toString());
		} catch (Exception e) {
			// The dialog is not cancelable, so it is closed here, on the UI thread.
			handler.post(new Runnable() {
				public void run() {
					dismissProgressDialog();
				}
			});
		}
	}

	@Override
	public void onMessage(String message) {
		// Any exception a handler lets through is printed here, so later messages are still
		// delivered.
		try {
			// Messages are routed by their leading tag; unmatched tags are dropped.
			if (message.startsWith("<login ")) {
				handleLoginResult(message);
			} else if (message.startsWith("<stock ")) {
				handleStockData(message);
			} else if (message.startsWith("<derivatifstock ")) {
				handleDerivatifStockData(message);
			} else if (message.startsWith("<broker ")) {
				handleBrokerData(message);
			} else if (message.startsWith("<sector ")) {
				handleSectorData(message);
			} else if (message.startsWith("<indices ")) {
				handleIndicesData(message);
			} else if (message.startsWith("<account ")) {
				handleAccountData(message);
			} else if (message.startsWith("<passwordexpired ")) {
				handlePasswordExpired(message);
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
	public void onError(String errorMessage) {
	}

	private void handleLoginResult(final String message) {
		try {
			// Every handler reads its payload the same way, from the value after " _data=". A
			// value starting with "true" calls requestAll with this activity as listener. Anything
			// else goes whole to WrongPasswordRunnable: for "false|Bad user" it shows "Bad user".
			String errMessage = PacketUtils.extractQuoted(message, " _data=");
			if (errMessage.startsWith("true")) {
				TradingConnection.getInstance().requestAll(this);
			} else {
				handler.post(new WrongPasswordRunnable(this, errMessage));
			}
		} catch (Exception e) { 
		}
	}

	private void handlePasswordExpired(final String message) {
		try {
			MarketData.debugMode = true;
			handler.post(new Runnable() {
				public void run() {
					Toast.makeText(getApplicationContext(), "Your Password Has Expired. Please Change Now.", Toast.LENGTH_SHORT).show();
				}
			});
		} catch (Exception e) { 
		}
	}

	private void handleStockData(String message) {
		try {
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			for (int j=0; j<data.length; j++) {
				// Records are split on '|' and their fields on ':'. Records shorter than 5
				// characters are skipped, such as the empty one in "A:1:2||B:3:4".
				if (data[j].length() < 5) continue;
				String[] values = data[j].split(":");
				MarketData.getInstance().addStock(values);
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	private void handleDerivatifStockData(String message) {
		try {
			// Records CODE:NAME, listed by the derivative book's stock picker.
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			for (int j=0; j<data.length; j++) {
				if (data[j].length() < 5) continue;
				MarketData.getInstance().addDerivatifStock(data[j].split(":"));
			}
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}

	private void showSettingsDialog() {
		// A new dialog is built only when none exists or the last one is closed, so repeated taps
		// open just one. Back and outside touches cannot cancel it.
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new SettingDialog(this);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setCancelable(false);
			loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.R.color.transparent));
			loadingDialog.show();
		}
	}

	private void handleBrokerData(String message) {
		try {
			HashMap<String, Integer> brokerSortTable = new HashMap<String, Integer>();
			try {
				// Rebuilt from the asset on each broker reply. Lines are comma-separated, and only
				// lines whose first field is exactly two characters count. A missing or
				// non-numeric third field gives type 2: "AB,Name,1" maps AB to 1, "CD,Name" maps
				// CD to 2, and "ABC,Name,1" is skipped. If reading fails, the records still load.
				BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().getAssets().open("broker.cfg")));
				String line;
				while ((line = reader.readLine()) != null) {
					String[] symArray = line.split(",");
					String symbol = symArray[0];
					if (symbol.length() != 2) continue;
					int type;
					try {
						type = Integer.parseInt(symArray[2]);
					} catch (Exception e) {
						type = 2;
					}
					brokerSortTable.put(symbol, type);
				}
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			for (int j=0; j<data.length; j++) {
				if (data[j].length() < 5) continue;
				String[] values = data[j].split(":");
				int type;
				try {
					// For a code absent from the table, get returns null and unboxing it throws;
					// the catch then gives type 2, the same default the file uses.
					type = brokerSortTable.get(values[0]);
				} catch (Exception e) { 
					type = 2;
				}
				MarketData.getInstance().addBroker(values, type);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void handleSectorData(String message) {
		try {
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			for (int j=0; j<data.length; j++) {
				if (data[j].length() < 5) continue;
				String[] values = data[j].split(":");
				MarketData.getInstance().addCategory(values);
			}
		} catch (Exception e) {
		}
	}

	private void handleIndicesData(String message) {
		try {
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			// A later login in the same run brings the list again: it replaces the earlier one.
			MarketData.getInstance().messages.clear();
			for (int j=0; j<data.length; j++) {
				// Each record is stored whole, without splitting on ':', and only records of fewer
				// than two characters are skipped.
				if (data[j].length() < 2) continue;
				MarketData.getInstance().addMessage(data[j]);
			}
		} catch (Exception e) {
		}
	}

	private void handleAccountData(String message) {
		try {
			String[] data = PacketUtils.extractQuoted(message, " _data=").split("\\|");
			// Starts at 1, so the first record never reaches addQuote: "H|A:1|B:2" adds A:1 and
			// B:2.
			for (int j=1; j<data.length; j++) {
				if (data[j].length() < 2) continue;
				String[] values = data[j].split(":");
				MarketData.getInstance().addQuote(values);
			}
			// This reply ends the login: it closes the dialog, opens ActMain and finishes this
			// screen, so Back does not return to it. If an earlier record throws, the catch skips
			// all three steps.
			dismissProgressDialog();
			startActivity(new Intent(this, ActMain.class));
			finish();
		} catch (Exception e) {
		}
	}	

	@Override
	public void onConnectionChanged(boolean connected) {
		// Only a lost connection is acted on. The alert cannot be dismissed with Back or by an
		// outside touch, and OK runs ExitClickListener.
		if (!connected) {
			handler.post(new Runnable() {
				public void run() {
					try {
						AlertDialog.Builder builder = new AlertDialog.Builder(ActStartup.this);
						builder.setMessage("Disconnected from Server!").setTitle("Disconnected from Server").setCancelable(false)
						.setPositiveButton("OK", new ExitClickListener(ActStartup.this));
						AlertDialog alert = builder.create();
						alert.show();
					} catch (Exception e) {
					}
				}
			});
		}
	}

	public void showProgressDialog() {
		// Indeterminate and not cancelable, so it stays until dismissProgressDialog runs.
		progressDialog = ProgressDialog.show(this, "", "Please Wait.", true, false);
	}

	public void dismissProgressDialog() {
		// Does nothing when no dialog is showing, so several reply paths may call it. Clearing the
		// field records that none is up.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId())
		{
		case R.id.btn_setting : 
			showSettingsDialog();
			break;
		case R.id.btn_login :
			// The dialog is shown first; loginWhenReady waits for the connection on its own
			// thread, so the UI thread is never blocked.
			hideKeyboard();
			showProgressDialog();
			new Thread(new Runnable() {
				public void run() {
					loginWhenReady();
				}
			}).start();
			break;
		}

	}

}
