/*
 * Receives the page events that CallbackWebViewClient forwards; shouldOverrideUrlLoadingListener
 * gets every link the WebView did not load itself.
 */
package com.syvevan.sdk;

import android.graphics.Bitmap;

public interface WebEventListener {
	void onLoadResourceListener(String url);
	void onPageFinishedListener(String url);
	void onPageStartedListener(String url,Bitmap favicon);
	void shouldOverrideUrlLoadingListener(String url);
	void onReceivedErrorListener(int errorCode, String description,
			String failingUrl);
	
}
