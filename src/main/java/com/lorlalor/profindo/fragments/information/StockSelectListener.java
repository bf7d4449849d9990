/*
 * Dialog callback for picking a stock: it shows the Pair as "key - value" in the chart fragment's
 * stock name label, then loads that stock by its key.
 */
package com.lorlalor.profindo.fragments.information;

import com.lorlalor.profindo.dialogs.callbacks.ValueCallback;
import com.lorlalor.profindo.model.Pair;

class StockSelectListener implements ValueCallback
{
	final FragmentCharts charts;

	StockSelectListener(FragmentCharts charts) {
		this.charts = charts;
	}

	@Override
	public void onResult(Object object)
	{
		Pair pair = (Pair) object;
		String name = pair.getKey() + " - " + pair.getValue();

		charts.txtStockName.setText(name);
		charts.loadStock(pair.getKey());
	}
}
