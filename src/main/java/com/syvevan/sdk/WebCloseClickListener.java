/*
 * Close button for WebActivity: it reports onFinished("3", "0") to the callback registered under
 * activity.callback, then finishes the activity.
 */
package com.syvevan.sdk;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {

	final WebActivity activity;

	WebCloseClickListener(WebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SIDispatcherCallback callback = CallbackRegistry
				.lookup(activity.callback);
		callback.onFinished("3", "0");

		activity.finish();
	}
}
