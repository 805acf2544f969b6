/*
 * WebView client that loads every navigated URL in the same WebView instead of handing it to an
 * external browser.
 */
package com.torvitro.tengomobile;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadingWebViewClient extends WebViewClient {
    final ProviderActivity providerActivity;
    public UrlLoadingWebViewClient(ProviderActivity providerActivity){
        this.providerActivity = providerActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        webView.loadUrl(url); // load url not in the browser

        // Returning true tells the WebView the load is already handled, so it does not load the
        // URL a second time.
        return true;
    }
}
