/*
 * Lets the user change the trading PIN while the action bar keeps showing live index figures.
 * onMessage hands each connection message to a PinCommandQueue, which passes it to
 * dispatchMessage. dispatchMessage posts quote updates and change-PIN replies as Runnables to the
 * handler. Submitting validates the new PIN, opens a progress dialog and sends the request.
 * Destroying the fragment drops the COMPOSITE subscription and shuts the queue down.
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

public class FragmentChangePin extends BaseFragment implements EventListener
{
	@InjectView(R.id.field_old)
    EditText fieldOld;
	
	@InjectView(R.id.field_new)
    EditText fieldNew;
	
	@InjectView(R.id.field_confirm)
    EditText fieldConfirm;
	
	@InjectView(R.id.btn_submit)
    Button btnSubmit;
    
	/**
	 * Set in startSession. onMessage and onDestroy rely on it and catch the exception if it is
	 * absent.
	 */
	private PinCommandQueue messageThread = null;

	/**
	 * Holds the last nonzero previous price, kept across quotes by ChangePinQuoteUpdater. The
	 * formats print 9876.5 as 9,877 and 9,876.50.
	 */
	double indexPrevPrice = 0;
	DecimalFormat wholeFormat = new DecimalFormat("###,###,###,##0");
	DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.00");
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_change_pin, container, false);
        
        butterknife.ButterKnife.inject(this, view);
        
        // The queue is started before registration, so a message that arrives right after
        // subscribing already has somewhere to go.
        btnSubmit.setOnClickListener(new ChangePinClickListener(this));
        startSession();
		registerListeners();
        
        return view;
	}
	
	final void submitPinChange() 
	{
        try
        {
            String oldPin = fieldOld.getText().toString(); 
            String newPin = fieldNew.getText().toString();
            
	        // A mismatch is reported before length, both on the confirm field. For example,
	        // "12345" typed twice passes the match check but fails the six-character minimum.
	        if (!newPin.equals(fieldConfirm.getText().toString())) {
	        	
	        	fieldConfirm.setError("Confirm PIN not Same.");
				Toast.makeText(getActivity(), "Confirm Pin not Same.", Toast.LENGTH_SHORT).show();
				
			} else if (newPin.length() < 6) {
				
				fieldConfirm.setError("New PIN length must be at least 6.");
				Toast.makeText(getActivity(), "New PIN length must be at least 6.", Toast.LENGTH_SHORT).show();
				
			} else {
				
	        	// The dialog closes when a <changepin reply is handled, or at once if the request
	        	// throws.
	        	showProgress();
	            TradingConnection.getInstance().changePin(this, oldPin, newPin);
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
 			// Drops and re-adds the COMPOSITE subscription, then makes this fragment the
 			// connection's listener. Failures are only printed.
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
        	// Any previous queue is shut down before being replaced.
        	if (messageThread != null) messageThread.shutdown();
        	messageThread = new PinCommandQueue(this);
        	messageThread.start();
            
             // Shows the account name in upper case in the shared username label.
             txtUsername.setText( TradingConnection.getInstance().getAccount().toUpperCase());
        }
        catch (Exception e)
        {
        	e.printStackTrace();
        }
    }
	
	@Override
	public void hideProgress() 
	{
		// The null check and reset let this be called when no dialog is open, for example after a
		// failed validation.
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
			// Only hands the message over; no parsing happens on the caller's thread.
			messageThread.enqueue(message);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * True until the connection reports otherwise, which makes the time label green.
	 */
	boolean connected = true;
	 	
	@Override
	public void onConnectionChanged(boolean connected) 
	{
		this.connected = connected;
	}
 	
	@Override
	public void showProgress () 
	{
		// The dialog cannot be cancelled; it closes through hideProgress when the reply toast or a
		// thrown request runs.
		progressDialog = ProgressDialog.show(this.getActivity(), "", "Please Wait.", true, false);
	}
	
	@Override
	public void onError(String errorMessage)
    {
        try
        {
            // The error text appears in the time label, colored by the current connection flag.
            handler.post(new ChangePinTimeUpdater(this,errorMessage));
        }
        catch (Exception e) {}
    }
	
	public void dispatchMessage(String data)
	{
		try
		{
			// Acts only on "<in " quotes and "<changepin " replies. Other messages and any
			// exceptions are ignored.
			if (data.startsWith("<in "))
				handleQuoteUpdate(data);
			else if (data.startsWith("<changepin "))
				onPinChanged(data);
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
	public void onOpen()
	{
	}
	
	public void onPinChanged(String data)
    {
        // The listener is removed before the toast is posted, so one reply finishes the request.
        TradingConnection.getInstance().removeChangePinListener(this);
        handler.post(new ChangePinToastTask(this,data));
    }
 	
	@Override
	public void onClose()
	{
		// A closed connection shows the multiple-login alert.
		showLoginConflictAlert();
	}
	
	public void handleQuoteUpdate(String data)
    {
		try
		{
			handler.post(new ChangePinQuoteUpdater(this,data));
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
			// One try block covers all three steps, so an early failure skips the rest.
			// super.onDestroy, which removes the connection listener, runs regardless.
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
