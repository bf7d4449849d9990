/*
 * Dialog callback that shows the picked value as the stock name on the company profile fragment;
 * the result object must be a Pair, or the cast throws.
 */
package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class CompanyProfileStockListener implements ValueCallback
{
	final FragmentCompanyProfile profile;

	CompanyProfileStockListener(FragmentCompanyProfile profile) {
		this.profile = profile;
	}

	@Override
	public void onResult(Object object)
	{
		Pair pair = (Pair) object;
		profile.txtStockName.setText(pair.getValue());
	}
}
