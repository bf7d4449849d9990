/*
 * Lists currency exchange rates in a ListView through a ForexAdapter. The adapter is built once in
 * onCreate and attached to each new view in onCreateView, which fills it from createItems only the
 * first time. The rows are fixed sample data and are not read from any connection.
 */
package com.lorlalor.profindo.fragments.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.ForexAdapter;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.ForexItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentForex extends BaseFragment {

	@InjectView(R.id.lv_forex)
	ListView mListView;

	/**
	 * Must exist before onCreateView runs, which the fragment lifecycle ensures because onCreate
	 * comes first.
	 */
	private ForexAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Adapter is created once per fragment and keeps its rows, so the sample set is added
		// only while it is empty and a recreated view shows it once.
		adapter = new ForexAdapter(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_forex, container, false);
		// Injection must come before setAdapter, because mListView stays null until ButterKnife
		// fills it.
		butterknife.ButterKnife.inject(this, root);
		mListView.setAdapter(adapter);
		// On the first view the adapter is empty and receives all 32 rows; a later view finds 32
		// rows and adds none.
		if (adapter.getCount() == 0) adapter.addItems(createItems());
		return root;
	}

	// Sample rows; type 0 is a section header, type 1 a rate row
	private List createItems() {
		// Builds 32 rows: an IDR header with 19 rate rows, then a USD header with 11 more; every
		// rate row repeats the same pair, rate and date.
		List items = new ArrayList();

		// Header rows pass empty strings for the last two fields.
		items.add(new ForexItem(0, "Base On :[IDR]", "", ""));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));

		// The second section starts here; its rows carry the same values as the rows in the first
		// section.
		items.add(new ForexItem(0, "Base On :[USD]", "", ""));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));
		items.add(new ForexItem(1, "AUD-IDR", "10,022.70",
				"2015-07-03"));

		// A raw List, so callers get no element type; the rows are ForexItem objects.
		return items;
	}

}
