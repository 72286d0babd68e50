/*
 * Relays WebView page events to one WebEventListener: each override logs the URL or key code,
 * calls the matching listener method and runs the base WebViewClient behavior. listener must be
 * set before the client is attached, because every forwarded event calls it without a null check.
 */
package com.syvevan.sdk;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class CallbackWebViewClient extends WebViewClient {

	private WebEventListener listener;
	private Context context;
	private ProgressDialog loadingDialog;

	public void setContext(Context context) {
		this.context = context;
	}
	public void setListener(WebEventListener listener) {
		this.listener = listener;
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		Log.i("quill", "onLoadResource>>>>>>>>>>>>>>>" + url);
		listener.onLoadResourceListener(url);
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Log.i("quill", "onPageFinished>>>>>>>>>>>>>>>" + url);
		listener.onPageFinishedListener(url);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.i("quill", "onPageStarted>>>>>>>>>>>>>>>" + url);
		listener.onPageStartedListener(url, favicon);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		// Here the base handler runs before the listener, the reverse of the order in the page and
		// resource callbacks.
		super.onReceivedError(view, errorCode, description, failingUrl);
		listener.onReceivedErrorListener(errorCode, description, failingUrl);
		
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		Log.i("quill",
				"shouldOverrideKeyEvent>>>>>>>>>>>>>>>" + event.getKeyCode());
		// Key events are only logged; the base class decides whether the WebView handles them.
		return super.shouldOverrideKeyEvent(view, event);

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		super.shouldOverrideUrlLoading(view, url);

		if (loadingDialog != null) {
			loadingDialog.show();
		}
		Log.i("quill", "shouldOverrideUrlLoading>>>>>>>>>>>>>>>" + url);
		listener.shouldOverrideUrlLoadingListener(url);
		// Returning true means the WebView does not load url itself; the listener has to decide
		// where to go, for example by calling loadUrl.
		return true;
	}

}
