/*
 * Fragment that opens one web page: after inflating its layout and injecting mWebView, it installs
 * a custom WebViewClient, turns JavaScript on and loads the address held in url.
 */
package com.lorlalor.profindo.fragments.information;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.InjectView;

import com.lorlalor.profindo.R;
import com.lorlalor.profindo.fragments.base.BaseFragment;
import com.lorlalor.profindo.web.SafeWebViewClient;

public class FragmentResearch extends BaseFragment {

    @InjectView(R.id.webview)
    WebView mWebView;

    private String url = "https://www.google.com/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_research, container, false);
        // mWebView is null until this injection runs, so every use of it must come after this
        // line.
        butterknife.ButterKnife.inject(this, view);

        mWebView.setWebViewClient(new SafeWebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);

        return view;
    }

}
