/*
 * Shows a company's information in a web view that loads a fixed start page, with a search dialog
 * for choosing a stock. The profile and financial buttons show the web view and hide the ratio
 * panel, and the ratio button does the reverse. None of the three buttons reloads the page.
 */
package com.lorlalor.profindo.fragments.information;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.dialogs.StockDialog;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.web.SafeWebViewClient;

public class FragmentCompanyProfile extends BaseFragment implements
		View.OnClickListener {

	private StockDialog searchDialog;

	@InjectView(R.id.webview)
	WebView mWebView;

	@InjectView(R.id.btn_profile)
	Button btnProfile;

	@InjectView(R.id.btn_financial)
	Button btnFinancial;

	@InjectView(R.id.btn_ratio)
	Button btnRatio;

	@InjectView(R.id.ll_ratio)
	LinearLayout llRatio;

	@InjectView(R.id.btn_search)
	LinearLayout btnSearch;

	@InjectView(R.id.txt_stock_name)
	TextView txtStockName;

	/**
	 * The start page, loaded once each time the view is created.
	 */
	private String homeUrl = "https://www.google.com/";

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			// Opens a new search dialog only when none is showing, so repeated taps do not stack
			// dialogs.
			if (searchDialog == null || !searchDialog.isShowing()) {
				searchDialog = new StockDialog(getActivity());
				searchDialog.setCanceledOnTouchOutside(false);
				searchDialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.R.color.transparent));
				searchDialog.show();

				searchDialog
						.setListener(new CompanyProfileStockListener(this));
			}
			break;
		// Profile and financial take the same branch; both just swap the web view back in.
		case R.id.btn_profile:
			llRatio.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_financial:
			llRatio.setVisibility(View.GONE);
			mWebView.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_ratio:
			llRatio.setVisibility(View.VISIBLE);
			mWebView.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_company_profile,
				container, false);
		butterknife.ButterKnife.inject(this, root);

		btnSearch.setOnClickListener(this);

		// The client is set before loadUrl so that the first page load already goes through it;
		// JavaScript is enabled for the pages the view shows.
		mWebView.setWebViewClient(new SafeWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(homeUrl);

		btnProfile.setOnClickListener(this);
		btnFinancial.setOnClickListener(this);
		btnRatio.setOnClickListener(this);

		return root;
	}

}
