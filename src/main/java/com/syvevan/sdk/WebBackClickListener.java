/*
 * Back button for WebActivity's WebView: it steps back in the page history and reports
 * onFinished("3", "1") to the registered callback, or closes the activity when there is no
 * history.
 */
package com.syvevan.sdk;

import android.view.View;
import android.webkit.WebView;

class WebBackClickListener implements View.OnClickListener {

	final WebActivity activity;
	private final WebView webView;

	WebBackClickListener(WebActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	@Override
	public void onClick(View v) {
		if (webView.canGoBack()) {
			webView.goBack();
			CallbackRegistry
					.lookup(activity.callback).onFinished("3",
					"1");
		} else {
			activity.finish();
		}
	}
}
