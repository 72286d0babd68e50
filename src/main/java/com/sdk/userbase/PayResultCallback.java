/*
 * Turns the pay screen's JSON result into a result code and message for qihooSdk.QihooPayCallBack,
 * logging the raw data first.
 */
package com.sdk.userbase;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.syvevan.qihoo.qihooSdk;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultCallback implements IDispatcherCallback {
	PayResultCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
		Log.d("SdkUserBaseActivity", "mPayCallback, data is " + data);
		JSONObject json;
		try {
			json = new JSONObject(data);
			int error = json.getInt("error_code");
			String error_info = json.getString("error_msg");
			// Map the pay error code to the result code passed on to qihooSdk
			int resultCode = 0;
			// Examples: -1 gives 2, 1 gives 1 and -2 gives -2, while any other error_code, 0
			// included, stays 0. Bad JSON or a missing key skips the call.
			switch (error) {
			case -1:
				resultCode = 2;
				break;
			case 1:
				resultCode = 1;
				break;
			case -2:
				resultCode = -2;
				break;
			}
			qihooSdk.getInstance().QihooPayCallBack(resultCode,error_info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final UserBaseActivity owner;
}
