/*
 * WebView client for the provider page that keeps link loading inside the WebView and leaves the
 * page when loading fails.
 */
package com.torvitro.tengomobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.Toast;

final class ProviderErrorClient extends UrlLoadingWebViewClient {

    ProviderErrorClient(ProviderActivity providerActivity){
        super(providerActivity);
    }
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // On any load error a long toast is shown and the dashboard is started; the provider
        // activity is not finished, so it stays below it on the stack.
        Toast.makeText(view.getContext(), "Terjadi masalah pada server, silakan coba lagi beberapa saat lagi", Toast.LENGTH_LONG).show();
        Intent exitWebview = new Intent(providerActivity.getApplicationContext(), DashboardActivity.class);
        providerActivity.startActivity(exitWebview);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }


}
