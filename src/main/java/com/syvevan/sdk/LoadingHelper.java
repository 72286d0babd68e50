/*
 * Wraps one ProgressDialog that the user cannot cancel and that carries a fixed wait message. Call
 * show and dismiss on the UI thread of the activity it was built for.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress dialog on the given activity, shown while a request runs.
 */
public class LoadingHelper {
	private final ProgressDialog dialog;

	public LoadingHelper(Activity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("请稍候...");
		dialog.setCancelable(false);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}
}
