/*
 * Lets the user change the trading password while the shared action bar keeps showing live index
 * figures. The connection calls onMessage, which queues each message on a PasswordMessageThread.
 * That thread's loop calls dispatchMessage, which turns index quotes and change-password replies
 * into Runnables posted to the handler. Submitting validates the new-password fields, opens a
 * progress dialog and sends the request, and the reply's toast task closes the dialog. Destroying
 * the fragment unsubscribes it from the COMPOSITE feed and stops the thread.
 */
package com.lorlalor.profindo.fragments.account;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.EventListener;
import com.lorlalor.profindo.market.TradingConnection;

import java.text.DecimalFormat;

public class FragmentChangePassword extends BaseFragment implements EventListener{
	
	 	@InjectView(R.id.field_old)
	    EditText fieldOld;
	 	
	 	@InjectView(R.id.field_new)
	    EditText fieldNew;

	 	@InjectView(R.id.field_confirm)
	    EditText fieldConfirm;
	 	
	 	@InjectView(R.id.btn_submit)
	    Button btnSubmit;
	 
	 	/**
	 	 * Created in startSession. onMessage and onDestroy assume it exists, and an exception from
	 	 * a missing thread is caught there.
	 	 */
	 	private PasswordMessageThread messageThread = null;

		/**
		 * Holds the last nonzero previous index price. ChangePasswordQuoteUpdater reads and writes
		 * it, so a quote without that field can still compute a change.
		 */
		double indexPrevPrice = 0;
		/**
		 * Both formats use thousands separators. For example, 1234567.891 becomes 1,234,567 in
		 * whole format and 1,234,567.89 in decimal format.
		 */
		DecimalFormat wholeFormat = new DecimalFormat("###,###,###,##0");
		DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
		
	 	@Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_change_password, container, false);
            
            butterknife.ButterKnife.inject(this, view);
            
            btnSubmit.setOnClickListener(new ChangePasswordClickListener(this));
            // The thread is started before the listeners are registered, so onMessage already has
            // a queue for incoming messages.
            startSession();
    		registerListeners();
            
            return view;
        }
	 	
	 	final void submitPasswordChange()
	    {
	        try
	        {
	            String oldPassword = fieldOld.getText().toString(); 
	            String newPassword = fieldNew.getText().toString();
	            
		        // Confirmation is checked before length, and both errors are shown on the confirm
		        // field. For example, a matching five-character password fails the length check.
		        if (!newPassword.equals(fieldConfirm.getText().toString())) {
		        	fieldConfirm.setError("Confirm Password not Same.");
					Toast.makeText(getActivity(), "Confirm Password not Same.", Toast.LENGTH_SHORT).show();
				} else if (newPassword.length() < 6) {
					fieldConfirm.setError("New Password length must be at least 6.");
					Toast.makeText(getActivity(), "New Password length must be at least 6.", Toast.LENGTH_SHORT).show();
				} else {
		        	showProgress();
		            // The progress dialog stays open until a <changepassword reply reaches
		            // ChangePasswordToastTask, or closes at once if the request throws.
		            TradingConnection.getInstance().changePassword(this, oldPassword, newPassword);
		        }
	        }
	        catch (Exception e)
	        {
	            hideProgress();
	        }
	    }
	 	
	 	private void registerListeners()
	 	{
	 		try
	 		{
	 			// The COMPOSITE subscription is dropped and made again before the fragment becomes
	 			// the connection's listener. Any failure is only printed.
	 			TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
	 			TradingConnection.getInstance().subscribeInfo("COMPOSITE", this);
	 			TradingConnection.getInstance().setListener(this);
	 		}
	 		catch (Exception e)
	 		{
	 			e.printStackTrace();
	 		}
	 	}
	 	
	 	private void startSession()
	    {
	        try
	        {
	        	// An earlier thread is told to stop before a new one replaces the reference.
	        	if (messageThread != null) messageThread.shutdown();
	        	messageThread = new PasswordMessageThread(this);
	        	messageThread.start();
	            
	             // The action bar shows the account name in upper case. A failure here only prints
	             // its stack trace.
	             txtUsername.setText( TradingConnection.getInstance().getAccount().toUpperCase());
	        }
	        catch (Exception e)
	        {
	        	e.printStackTrace();
	        }
	    }
	 	
	 	@Override
	 	public void hideProgress() {
			// Clearing the reference after dismissing makes any later call do nothing.
			if(progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		}

	 	@Override
	 	public void onMessage(String message)
	 	{
	 		try
	 		{
	 			// Only queues the message. Parsing and UI work happen later, on the message thread
	 			// and then the handler.
	 			messageThread.enqueue(message);
	 		}
	 		catch (Exception e)
	 		{
	 			e.printStackTrace();
	 		}
	 	}

	 	/**
	 	 * Starts as true, so the time label is green until the connection reports a change.
	 	 */
	 	boolean connected = true;
	 	@Override
	 	public void onConnectionChanged(boolean connected) {
	 		this.connected = connected;
	 	}

	 	 @Override
	 	 public void showProgress () {
		        // The dialog is indeterminate and cannot be cancelled, so it stays until the reply
		        // or the error path closes it.
		        progressDialog = ProgressDialog.show(this.getActivity(), "", "Please Wait.", true, false);
		    }

	 	@Override
		public void onError(String errorMessage)
	    {
	        try
	        {
	            // The error text goes into the time label after the "IDX Time: " prefix and is
	            // colored by the current connection state.
	            handler.post(new ChangePasswordTimeUpdater(this,errorMessage));
	        }
	        catch (Exception e) {}
	    }

	 	public void dispatchMessage(String data)
	 	{
	 		try
	 		{
	 			// Only messages that start with "<in " or "<changepassword " are acted on.
	 			// Everything else, and any exception, is dropped.
	 			if (data.startsWith("<in "))
	 				handleQuoteUpdate(data);
	 			else if (data.startsWith("<changepassword "))
	 				onPasswordChanged(data);
	 		}
	 		catch (Exception e)
	 		{
	 		}
	 	}

	 	@Override
	 	public void onOpen()
		{
		}

	 	public void onPasswordChanged(String data)
	    {
	        // The fragment stops listening for change-password replies before showing the result,
	        // so one reply ends the request.
	        TradingConnection.getInstance().removeChangePasswordListener(this);
	        handler.post(new ChangePasswordToastTask(this,data));
	    }

	 	@Override
	 	public void onClose()
		{
			// A closed connection is reported as the account being logged in elsewhere, shown in
			// an alert that cannot be cancelled.
			showLoginConflictAlert();
		}

	 	public void handleQuoteUpdate(String data)
	     {
	 		try
	 		{
	 			handler.post(new ChangePasswordQuoteUpdater(this,data));
	 		}
	 		catch (Exception e)
	 		{
	 			e.printStackTrace();
	 		}
	     }

		@Override
		public void onDestroy()
		{
			try
			{
				// All cleanup steps share one try block, so a failure skips the steps after it.
				// super.onDestroy, which removes the fragment as the connection's listener, still
				// always runs.
				TradingConnection.getInstance().onReady();
				TradingConnection.getInstance().unsubscribeInfo("COMPOSITE", this);
				messageThread.shutdown();
			}
			catch (Exception e)
			{
			}
			super.onDestroy();
		}
}
