/*
 * Dispatcher callback that only writes the received data to the debug log, tagged as the real-name
 * register callback.
 */
package com.sdk.userbase;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class RealNameCallback implements IDispatcherCallback {
	RealNameCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
		Log.d("SdkUserBaseActivity", "mRealNameRegisterCallback, data is "
				+ data);
	}

	final UserBaseActivity owner;
}
