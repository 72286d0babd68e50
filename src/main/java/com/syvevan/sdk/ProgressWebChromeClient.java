/*
 * Ties page load progress to a LoadingHelper: progress 0 shows it, and progress 100 dismisses it
 * and makes the WebView visible.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

public class ProgressWebChromeClient extends WebChromeClient {
	private Activity activity;
	private ProgressBar progressBar;
	private LoadingHelper pageLoadListener;
	
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
	public void setPageLoadListener(LoadingHelper pageLoadListener) {
		this.pageLoadListener = pageLoadListener;
	}
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// pageLoadListener is used here without a null check, so setPageLoadListener must be
		// called before the first load starts.
		if (newProgress == 0) {
			pageLoadListener.show();
		}
		super.onProgressChanged(view, newProgress);
		if (newProgress == 100) {
			if(this.pageLoadListener != null)
				this.pageLoadListener.dismiss();
			if (this.progressBar != null) {
				this.progressBar.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			}
			// Whatever ran above, the WebView ends up visible once loading reaches 100.
			view.setVisibility(View.VISIBLE);
		}

	}
}
