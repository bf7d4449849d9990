/*
 * Lets the user pick a stock through a search dialog and a chart range through three buttons, and
 * onCreateView binds the views and wires all four to onClick. A range tap stores 0, 1 or 2 in
 * chartRange, resets the other buttons to white and highlights the chosen button in blue.
 */
package com.lorlalor.profindo.fragments.information;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;

public class FragmentJCICharts extends BaseFragment implements View.OnClickListener {

	@InjectView(R.id.btn_1_year)
	Button btn1Year;

	@InjectView(R.id.btn_3_years)
	Button btn3Years;

	@InjectView(R.id.btn_6_months)
	Button btn6Months;

	@InjectView(R.id.btn_search)
	LinearLayout btnSearch;

	@InjectView(R.id.txt_stock_name)
	TextView txtStockName;

	/**
	 * 0 is six months, 1 one year and 2 three years; it starts at 2, the value of the three-year
	 * button.
	 */
	private int chartRange = 2;

	private StockDialog searchDialog;

	private void resetRangeButtons() {
		btn6Months.setTextColor(getResources().getColor(android.R.color.white));
		btn1Year.setTextColor(getResources().getColor(android.R.color.white));
		btn3Years.setTextColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Opens a new search dialog only when none is showing, so repeated taps do not stack
			// dialogs; touches outside the dialog do not cancel it.
			if (searchDialog == null || !searchDialog.isShowing()) {
				searchDialog = new StockDialog(getActivity());
				searchDialog.setCanceledOnTouchOutside(false);
				searchDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.R.color.transparent));
				searchDialog.show();

				searchDialog.setListener(new JciStockListener(this));
			}
			break;
		case R.id.btn_6_months:
			chartRange = 0;
			// All three buttons are reset first, so exactly one range button is blue afterwards.
			resetRangeButtons();
			btn6Months.setTextColor(getResources().getColor(R.color.blue));
			break;
		case R.id.btn_1_year:
			chartRange = 1;
			resetRangeButtons();
			btn1Year.setTextColor(getResources().getColor(R.color.blue));
			break;
		case R.id.btn_3_years:
			chartRange = 2;
			resetRangeButtons();
			btn3Years.setTextColor(getResources().getColor(R.color.blue));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_jci_charts, container,
				false);
		butterknife.ButterKnife.inject(this, root);

		btnSearch.setOnClickListener(this);
		btn6Months.setOnClickListener(this);
		btn1Year.setOnClickListener(this);
		btn3Years.setOnClickListener(this);

		return root;
	}
}
