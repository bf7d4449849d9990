package com.lorlalor.profindo.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the embedded WebView instead of handing it to an outside browser.
 */
public class SafeWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true marks the URL as handled, so WebView does not load it a second time.
		return true;
	}
}
