/*
 * Abstract helper, not an Activity itself, that builds Intents opening the SDK's
 * ContainerActivity, each differing by a function_code in its Bundle along with screen
 * orientation. Every Intent is created from the activity field, which must be set first, and the
 * invoke methods hand the Intent to Matrix together with a callback. Login data flows through
 * LoginResultCallback into parseAuthorizationCode and then on to onAuthCodeReceived.
 */
package com.sdk.userbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;
import com.syvevan.sdk.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserBaseActivity implements AuthCodeReceiver {
	/**
	 * Context for every Intent and Matrix call. It stays null until assigned, so set it before any
	 * build or invoke call.
	 */
	public Activity activity = null;

	public UserBaseActivity() {
	}

	protected Intent buildLoginIntent(boolean landscap, boolean hiddenLogo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscap);
		bundle.putBoolean("login_bg_transparent", hiddenLogo);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 1);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Copies PayInfo getters one to one into string extras without checks, so a null getter value
	 * becomes a null extra; info itself must not be null.
	 */
	protected Intent buildPayIntent(boolean landscap,
			PayInfo info) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscap);
		bundle.putString("access_token", info.getTicket());
		bundle.putString("qihoo_user_id", info.getPlatUid());
		bundle.putString("amount", info.getMoneyAmount());
		bundle.putString("rate", info.getExchangeRate());
		bundle.putString("product_name", info.getProductName());
		bundle.putString("product_id", info.getProductId());
		bundle.putString("notify_uri", info.getNotifyUri());
		bundle.putString("app_name", info.getAppName());
		bundle.putString("app_user_name", info.getNickName());
		bundle.putString("app_user_id", info.getAppUserId());
		bundle.putString("app_ext_1", info.getAppExt1());
		bundle.putString("app_ext_2", info.getAppExt2());
		bundle.putString("app_order_id", info.getOrderId());
		bundle.putInt("function_code", 2);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	protected Intent buildAccountIntent(boolean landscap) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscap);
		bundle.putInt("function_code", 20);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	/**
	 * Same extras as the login Intent, differing only in function_code 14 instead of 1.
	 */
	protected Intent buildAuthIntent(boolean landscap, boolean hiddenLogo) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscap);
		bundle.putBoolean("login_bg_transparent", hiddenLogo);
		bundle.putString("response_type", "code");
		bundle.putInt("function_code", 14);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	protected Intent buildBaseIntent(boolean landscap) {
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", landscap);
		bundle.putInt("function_code", 9);
		Intent intent = new Intent(this.activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}
	
	/**
	 * Example: {"errno":0,"data":{"code":"abc"}} gives abc. Empty or null input, a nonzero errno,
	 * or a missing errno, data or code key all yield null, because getInt, getJSONObject and
	 * getString throw on a missing key.
	 */
	public String parseAuthorizationCode(String data) {
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				if (0 == json.getInt("errno")) {
					JSONObject dataJson = json.getJSONObject("data");
					if (null != dataJson) {
						authorizationCode = dataJson.getString("code");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d("SdkUserBaseActivity", "parseAuthorizationCode=" + authorizationCode);
		return authorizationCode;
	}

	public void invokeExit(boolean landscap) {
		Intent intent = this.buildBaseIntent(landscap);
		Matrix.invokeActivity(this.activity, intent, exitCallback);
	}

	public void invokeLogin(boolean landscap, boolean hiddenLogo) {
		Intent intent = this.buildLoginIntent(landscap, hiddenLogo);
		Matrix.invokeActivity(this.activity, intent, this.loginCallback);
	}

	/**
	 * Uses Matrix.execute rather than invokeActivity, and the result is dropped by EmptyCallback.
	 */
	public void invokeAccountCenter(boolean landscap) {
		Intent intent = this.buildAccountIntent(landscap);
		Matrix.execute(this.activity, intent, new EmptyCallback(this));
	}

	/**
	 * These callbacks are built during construction with this as owner, before the activity field
	 * can be set.
	 */
	private IDispatcherCallback loginCallback = new LoginResultCallback(this);
	protected IDispatcherCallback payCallback = new PayResultCallback(this);
	private IDispatcherCallback realNameCallback = new RealNameCallback(this);
	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so instances must be
	 * created on a thread that has one.
	 */
	Handler handler = new Handler();
	private IDispatcherCallback exitCallback = new ExitCallback(this);
	private IDispatcherCallback bindPhoneCallback = new BindPhoneCallback(this);
}
