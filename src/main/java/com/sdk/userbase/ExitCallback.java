/*
 * Logs the exit screen's reply and posts ExitSdkTask to the owner's handler, so the exit work runs
 * on that handler's thread and not on the caller's.
 */
package com.sdk.userbase;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

/**
 * Runs ExitSdkTask on the owner's handler once the exit screen answers.
 */
class ExitCallback implements IDispatcherCallback {
	ExitCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
		Log.d("SdkUserBaseActivity", "mQuitCallback, data is " + data);
		this.owner.handler.post(new ExitSdkTask(this));
	}

	final UserBaseActivity owner;
}
