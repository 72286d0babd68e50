/*
 * Dispatcher callback that only writes the data string it receives to the debug log; it keeps a
 * reference to its owning UserBaseActivity.
 */
package com.sdk.userbase;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class BindPhoneCallback implements IDispatcherCallback {
	BindPhoneCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
		Log.d("SdkUserBaseActivity", "mBindPhoneNumCallback, data is " + data);
	}

	final UserBaseActivity owner;
}
