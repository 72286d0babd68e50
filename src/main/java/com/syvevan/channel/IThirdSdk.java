/*
 * Base class for a channel SDK adapter, with one shared PayInfo record that carries channel,
 * device, ticket and order data through every request. A subclass first creates pay and then calls
 * superinit. That call fills in device details, chooses the server host, routes to the channel's
 * URLs and hands the adapter to PaySdk. loginSyvevan and invokeActivity then reuse the same record
 * for server login and payment.
 */
package com.syvevan.channel;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.LoginInfoListener;
import com.syvevan.sdk.LoginRequester;
import com.syvevan.sdk.OnExitCompletListener;
import com.syvevan.sdk.OnLoginProcessCallBack;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.PaySdk;
import com.syvevan.sdk.SIDispatcherCallback;

// -----------------------------------------------------------------------------------------
// 文件名称： IThirdSdk.java
// 功能描述： 提供给ThirdSdk接入的基类
//

public abstract class IThirdSdk {

	public static boolean isDebug=false;
	
	public Activity _activity=null;
	/**
	 * Must be set by the subclass before superinit, which reads the channel from it and writes
	 * device details into it.
	 */
	public PayInfo pay=null;
	public LoginCallback _loginCallBack=null;
	public SIDispatcherCallback _payCallBack=null;
	
    
	protected int channelId;
	private PaySdk channelSdk;
	
	public int getChannelId(){
		return this.channelId;
	}
	
	public PayInfo getGameInfo(){
		return pay;
	}
		
	public abstract void Init(Activity activity);
	public abstract void login(String user,String password,LoginCallback mLoginCallBack);
	public abstract void pay(PayInfo pay,SIDispatcherCallback mMsgCallBack);
	
	
	public abstract void exitGame(Context context,
			OnExitCompletListener eListener);
	public abstract void showbar(boolean show);
	public abstract void switchAccount(OnLoginProcessCallBack callBack);
	
	public abstract void thirdPay(String orderId);
	
	public abstract void onDestroy();
	public abstract void onstop();
	public abstract void onResume(OnExitCompletListener eListener);
	
	/**
	 * The order matters: the host is set before PaySdk init, which keeps any URL built there from
	 * starting with "null".
	 */
	public void superinit(Activity _activity,boolean isDebug){
		this._activity=_activity;
		checkPhoneInfo();
		// 选择测试或正式服务器
		ApiUrls.selectHost(isDebug);
		// The channel string is parsed as a float and truncated, so "103" and "103.0" both select
		// 103.
		selectChannel((int)Float.parseFloat(pay.getChannel()));
		channelSdk=PaySdk.getInstance();
		channelSdk.init(this._activity, this);
	}
	
	
	/**
	 * A null or blank phone number is stored as an empty string; device id and subscriber id are
	 * stored exactly as TelephonyManager returns them.
	 */
	private void checkPhoneInfo() {

		TelephonyManager tm = (TelephonyManager) _activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String pNumber = tm.getLine1Number();
		if (pNumber == null || pNumber.trim().equals("")) {
			pNumber = "";
			System.err.println("手机号未获取到");
		}

		// 设置手机号
		pay.setMobile(pNumber);

		// 获取手机imei
		pay.setImei(tm.getDeviceId());
		// 设置brand
		pay.setBrand(android.os.Build.BRAND);
		// 设置model
		pay.setModel(android.os.Build.MODEL);
		// 设置 IMSI
		pay.setImsi(tm.getSubscriberId());

	}

	
	private void selectChannel(int channel) {
		ChannelRouter.select(channel);
	}
	
	//第三方sdk登录
	public void loginSyvevan(String token,LoginInfoListener mGotTokenCallBack){
		
		pay.setTicket(token);
		LoginRequester.create().requestLogin(_activity, mGotTokenCallBack);
	}
		
	
	/**
	 * Needs superinit to have run first, otherwise channelSdk is null. The notify URI is set from
	 * the selected channel's callback URL just before pay is sent.
	 */
	public void invokeActivity(SIDispatcherCallback callback) {
		// 调用第三方支付接口
		pay.setNotifyUri(ChannelRouter.getCallbackUrl());
		channelSdk.pay(pay, callback);
		

	}
}
