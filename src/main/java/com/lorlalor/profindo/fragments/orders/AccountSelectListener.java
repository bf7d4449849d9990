/*
 * Account picker callback that puts the chosen key on the orders fragment's account button, then
 * requests the order list, which reads that button text.
 */
package com.lorlalor.profindo.fragments.orders;

import com.lorlalor.profindo.dialogs.callbacks.AccountCallback;
import com.lorlalor.profindo.model.KeyValue;

class AccountSelectListener implements AccountCallback
{
	final FragmentOrders orders;

	AccountSelectListener(FragmentOrders orders) {
		this.orders = orders;
	}

	@Override
	public void onResult(KeyValue keyValue)
	{
		orders.btnAccount.setText(keyValue.getKey());
		orders.requestOrderList();               
	}
}
