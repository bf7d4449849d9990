/*
 * Shows two lists built from fixed sample data: market indices grouped under region headers, and a
 * short commodity list. Each list has its own adapter, created once in onCreate. onCreateView
 * binds both list views, attaches the adapters and fills each adapter from its builder only while
 * that adapter has no rows.
 */
package com.lorlalor.profindo.fragments.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.adapters.CommodityAdapter;
import com.lorlalor.profindo.adapters.IndexAdapter;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.model.Commodity;
import com.lorlalor.profindo.model.IndexItem;

import java.util.ArrayList;
import java.util.List;

public class FragmentIndexCommodity extends BaseFragment {

	@InjectView(R.id.lv_index)
	ListView mListViewIndex;

	@InjectView(R.id.lv_commodity)
	ListView mListViewCommodity;

	/**
	 * Both adapters need getActivity, which is already set when onCreate runs because the fragment
	 * is attached first.
	 */
	private IndexAdapter indexAdapter;

	private CommodityAdapter commodityAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Adapters live for the fragment and keep their rows, so onCreateView adds them only while
		// an adapter is empty.
		indexAdapter = new IndexAdapter(getActivity());

		commodityAdapter = new CommodityAdapter(getActivity());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_index_commodity,
				container, false);
		// Injection must come before setAdapter, because the list fields are null until
		// ButterKnife fills them.
		butterknife.ButterKnife.inject(this, root);

		mListViewIndex.setAdapter(indexAdapter);
		// Each list checks its own adapter, so filling one does not stop the other; on the first
		// view the index list gets 20 rows and the commodity list gets 4.
		if (indexAdapter.getCount() == 0) indexAdapter.addItems(createIndexItems());

		mListViewCommodity.setAdapter(commodityAdapter);
		if (commodityAdapter.getCount() == 0) commodityAdapter.addItems(createCommodityItems());

		return root;
	}

	// Sample rows; type 0 is a section header, type 1 an index row
	private List createIndexItems() {
		// Builds 20 rows: an ASIA header with 12 index rows, then a USA & EURO header with 6 more;
		// every index row carries the same values.
		List items = new ArrayList();

		// Headers put the section title in the third argument and leave the rest empty; every row
		// passes an empty second argument.
		items.add(new IndexItem(0, "", "ASIA", "", "", ""));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(0, "", "USA & EURO", "", "", ""));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));
		items.add(new IndexItem(1, "", "HSI.FUT", "20,520", "-239",
				"-0.57%"));

		return items;
	}

	/**
	 * Four identical commodity rows, each holding a name, an amount and a percentage string.
	 */
	private List createCommodityItems() {
		List items = new ArrayList();

		items.add(new Commodity("RPMAS", "471,951.03", "0.58%"));
		items.add(new Commodity("RPMAS", "471,951.03", "0.58%"));
		items.add(new Commodity("RPMAS", "471,951.03", "0.58%"));
		items.add(new Commodity("RPMAS", "471,951.03", "0.58%"));

		return items;
	}
}
