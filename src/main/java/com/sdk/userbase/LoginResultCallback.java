/*
 * Login dispatcher callback that logs the raw data, has the owner parse the authorization code
 * from it, and passes that code, possibly null, to onAuthCodeReceived.
 */
package com.sdk.userbase;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class LoginResultCallback implements IDispatcherCallback {
	LoginResultCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
		Log.d("SdkUserBaseActivity", "mLoginCallback, data is " + data);
		String authorizationCode = this.owner.parseAuthorizationCode(data);
		this.owner.onAuthCodeReceived(authorizationCode);
	}
	
	final UserBaseActivity owner;
}
