/*
 * Dialog callback that puts the picked Pair's value into the stock name label of the JCI chart
 * fragment; the result must be a Pair.
 */
package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class JciStockListener implements ValueCallback
{
	final FragmentJCICharts charts;

	JciStockListener(FragmentJCICharts charts) {
		this.charts = charts;
	}

	@Override
	public void onResult(Object object)
	{
		Pair pair = (Pair) object;
		charts.txtStockName.setText(pair.getValue());
	}
}
