/*
 * Backs an order list by keeping an in-memory list of StockDetail rows and turning each into a
 * list_item_order row whose texts and text colours come from the StockDetail getters. Each row
 * also gets two buttons whose listeners receive this adapter and the row's StockDetail. The
 * adapter owns the amend and withdraw dialogs: each show method creates a new dialog only when no
 * earlier one is still on screen, and gives it the shared dismissListener. clear, addOrder and
 * addOrders each notify the attached list so it redraws.
 */
package com.lorlalor.profindo.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.AmendDialog;
import com.lorlalor.profindo.dialogs.WithdrawDialog;
import com.lorlalor.profindo.model.StockDetail;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	/**
	 * Raw list holding StockDetail items; getOrder casts on read, so any other type added here
	 * fails with ClassCastException when its row is drawn.
	 */
	private List orders;
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Last dialogs built by showWithdrawDialog and showAmendDialog, kept so that a second call
	 * while one is still on screen does nothing.
	 */
	private WithdrawDialog withdrawDialog;
	private AmendDialog amendDialog;
	/**
	 * Gets the connection's single listener back when an amend or withdraw dialog closes, since
	 * sending either one takes it for the reply.
	 */
	public DialogInterface.OnDismissListener dismissListener;
	
	public OrderAdapter(Context context) {
		this.context = context;
		orders = new ArrayList();
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Shows an amend dialog for stockDetail unless the previous one is still showing, in which
	 * case the call is ignored and stockDetail is dropped; a dismissed dialog is never reused, and
	 * a fresh one is built each time. dismissListener is read here, so it must be set before the
	 * call to reach this dialog, and context must be able to show a dialog window, such as an
	 * Activity.
	 */
	final void showAmendDialog(StockDetail stockDetail) {
		if (amendDialog == null || !amendDialog.isShowing()) {
			amendDialog = new AmendDialog(context);
			// Touches outside the dialog don't close it; it still closes through dismiss or the
			// back key, and both fire dismissListener.
			amendDialog.setCanceledOnTouchOutside(false);
			amendDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.R.color.transparent));
			amendDialog.setOnDismissListener(dismissListener);
			// bindOrder runs after show() because Dialog.onCreate runs during the first show(), so
			// any views the dialog sets up there already exist when the order is bound.
			amendDialog.show();
			amendDialog.bindOrder(stockDetail);
		}
	}

	/**
	 * Same steps as showAmendDialog but with its own showing check, so an amend dialog and a
	 * withdraw dialog can both be open at once.
	 */
	final void showWithdrawDialog(StockDetail stockDetail) {
		if (withdrawDialog == null || !withdrawDialog.isShowing()) {
			withdrawDialog = new WithdrawDialog(context);
			withdrawDialog.setCanceledOnTouchOutside(false);
			withdrawDialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.R.color.transparent));
			withdrawDialog.setOnDismissListener(dismissListener);
			withdrawDialog.show();
			withdrawDialog.bindOrder(stockDetail);
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException for an index outside 0..getCount()-1; getItem and getView
	 * both rely on it.
	 */
	public StockDetail getOrder(int index) {
		return (StockDetail) orders.get(index);
	}

	public void clear() {
		orders.clear();
		notifyDataSetChanged();
	}

	/**
	 * index may run from 0, which inserts at the top, to getCount(), which appends; any other
	 * value throws before the list is notified.
	 */
	public void addOrder(int index, StockDetail order) {
		this.orders.add(index, order);
		notifyDataSetChanged();
	}

	/**
	 * Appends in the given order; orders must not be null, since ArrayList.addAll(null) throws
	 * NullPointerException.
	 */
	public void addOrders(List orders) {
		if (this.orders != null) {
			this.orders.addAll(orders);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return getOrder(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so a row's id shifts when addOrder inserts ahead of it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderAdapter$OrderHolder holder;
		// A row is inflated only when the list has no recycled view to hand over; the holder
		// travels in the view's tag, so later binds skip the view lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_order, null);
			holder = new OrderAdapter$OrderHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (OrderAdapter$OrderHolder) convertView.getTag();
		}
		// order is null only if a null was stored, and then the row's views are left unchanged.
		StockDetail order = getOrder(position);
		if (order != null) {
			holder.txtTime.setText(order.getCode());
			holder.txtStock.setText(order.getName());
			holder.txtBs.setText(order.getSector());
			holder.txtPrice.setText(order.getBoard());
			holder.txtVol.setText(order.getIndustry());
			holder.txtSts.setText(order.getMarket());
			// setTextColor takes an ARGB int, so getVolume() and getFrequency() are used directly
			// as colours; for example 0xFFFF0000 would give opaque red.
			holder.txtStock.setTextColor(order.getVolume());
			holder.txtBs.setTextColor(order.getVolume());
			holder.txtPrice.setTextColor(order.getVolume());
			holder.txtVol.setTextColor(order.getVolume());
			holder.txtSts.setTextColor(order.getFrequency());

			// Listeners are replaced on every bind because a recycled row's buttons would
			// otherwise still act on the order they were last bound to.
			holder.btnA.setOnClickListener(new AmendClickListener(this, order));
			holder.btnW.setOnClickListener(new WithdrawClickListener(this, order));

			// Both branches set the enabled state explicitly, since a recycled row keeps the state
			// left by its previous order.
			if (order.isActive()) {
				holder.btnA.setEnabled(true);
				holder.btnW.setEnabled(true);
			} else {
				holder.btnA.setEnabled(false);
				holder.btnW.setEnabled(false);
			}
		}
		return convertView;
	}

}
