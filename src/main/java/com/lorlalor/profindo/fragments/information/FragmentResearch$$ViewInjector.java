/*
 * Binds the research fragment's mWebView field to the WebView with id webview found in the given
 * source.
 */
package com.lorlalor.profindo.fragments.information;

import android.webkit.WebView;

import com.lorlalor.profindo.R;

public class FragmentResearch$$ViewInjector
{
  public static void inject(butterknife.ButterKnife.Finder finder, FragmentResearch target, Object source)
  {
    target.mWebView = ((WebView)finder.findById(source, R.id.webview));
  }
}
