/*
 * Opens the quick-pay page by POSTing the params map from the starting Intent. It then receives
 * page events from CallbackWebViewClient through the listener methods below, most of which do
 * nothing. Back and close buttons get their own listeners, and a separate loading dialog follows
 * page progress through the chrome client.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

import com.syvevan.channel.ApiUrls;

/**
 * The quick-pay web screen: posts the pay screen's fields to the quick-pay URL and shows the
 * bank's pages. callback is the CallbackRegistry id of the pay screen's PayCallback.
 */
public class WebActivity extends Activity implements WebEventListener {

	int callback;
	private WebView webView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(this, "layout", "syp_web"));
		// Defaults to 0 when the extra is missing; ids from CallbackRegistry.register start at 1.
		callback = getIntent().getIntExtra("callback", 0);

		webView = (WebView) findViewById(ResourceUtil.getResourceId(this, "id", "syp_webview"));
		webView.getSettings().setJavaScriptEnabled(true);
		CallbackWebViewClient client = new CallbackWebViewClient();
		client.setContext(this);
		client.setListener(this);
		webView.setWebViewClient(client);
		ProgressWebChromeClient chromeClient = new ProgressWebChromeClient();
		chromeClient.setActivity(this);
		// The chrome client gets its own LoadingHelper, separate from the pay screen's.
		chromeClient.setPageLoadListener(new LoadingHelper(this));
		webView.setWebChromeClient(chromeClient);

		findViewById(ResourceUtil.getResourceId(this, "id", "syp_web_back")).setOnClickListener(
				new WebBackClickListener(this, webView));
		findViewById(ResourceUtil.getResourceId(this, "id", "syp_web_close")).setOnClickListener(
				new WebCloseClickListener(this));

		// An unchecked cast: createPayIntent put this extra as a HashMap<String, String>.
		Map<String, String> params = (HashMap<String, String>) getIntent().getSerializableExtra("params");
		// postUrl sends the encoded bytes as the body of the first POST request.
		webView.postUrl(ApiUrls.quick_Pay_Url.getFullUrl(), HttpUtil.encodeParams(params));
	}

	public void onLoadResourceListener(String url) {
	}

	public void onPageFinishedListener(String url) {
	}

	public void onPageStartedListener(String url, Bitmap favicon) {
	}

	/** 页面中的链接在同一个 WebView 中打开 */
	public void shouldOverrideUrlLoadingListener(String url) {
		webView.loadUrl(url);
	}

	public void onReceivedErrorListener(int errorCode, String description, String failingUrl) {
	}
}
