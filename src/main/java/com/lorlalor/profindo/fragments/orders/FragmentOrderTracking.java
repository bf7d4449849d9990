package com.lorlalor.profindo.fragments.orders;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.market.TradingConnection;

/**
 * Inflates the order tracking list and binds its views; no adapter is attached here.
 */
public class FragmentOrderTracking extends BaseFragment
{

	@InjectView(R.id.lv_order_tracking)
	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_order_tracking, container, false);
		butterknife.ButterKnife.inject(this, view);
		// Uses no connection: the screen before it must not keep getting its events once destroyed.
		TradingConnection.getInstance().setListener(null);

		return view;
	}

}
