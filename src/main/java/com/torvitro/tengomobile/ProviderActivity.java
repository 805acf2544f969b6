package com.torvitro.tengomobile;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The providers map: a web page from the server that may ask for the device's location.
 */
public class ProviderActivity extends Activity {

	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webView = new WebView(this);
		setContentView(webView);

		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setGeolocationEnabled(true);
		webView.setWebViewClient(new ProviderErrorClient(this));
		webView.setWebChromeClient(new ProviderChromeClient(this));
		webView.loadUrl(getString(R.string.url_provider));
	}
}
