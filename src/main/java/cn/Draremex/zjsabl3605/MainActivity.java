/*
 * Bridges native game code to the 360 SDK. onCreate stores the activity statically and initializes
 * qihooSdk. The static Show360LoginView and Show360ChargeView calls only post messages, and a
 * static Handler then runs the login or payment. Login results return to native code through
 * NativeLib under the function name from the latest login request, and payment results reach
 * mPayCallback through context.
 */
package cn.Draremex.zjsabl3605;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.Draremex.util.GameApp;

import com.syvevan.qihoo.qihooSdk;
import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.SIDispatcherCallback;

import cn.Draremex.util.NativeLib;

public class MainActivity extends GameApp {

	
	/**
	 * Set in onCreate. The pay branch of the handler dereferences it, so onCreate has to run
	 * before any charge message is handled.
	 */
	static MainActivity context;
	/**
	 * Native function name for login results. Each Show360LoginView call overwrites it, so only
	 * the latest caller is notified.
	 */
	static String loginStateFunc;
	public static void AlixInit(String partner, String seller, String rsa_private,String rsa_alipay_public,String lua_func_name) {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		context = this;
		super.onCreate(savedInstanceState);
		createShortCut(getClass(), R.string.app_name, R.drawable.ic_launcher);
		qihooSdk.getInstance().Init(this,true);
	}
	
	
	
	/**
	 * Created when the class initializes, so it binds to that thread's Looper. What 1 means login,
	 * 2 means pay, and anything else goes to the default handling.
	 */
	private static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 1:
					qihooSdk.getInstance().showbar(true);
					qihooSdk.getInstance().login(null, null, new LoginCallback() {
						@Override
						public void onFinished(int loginCode, String loginMessage) {
							String uid = qihooSdk.getInstance().getGameInfo().getPlatUid();
							// Code 0 sends the uid with an empty string and 0L, and code 1 sends
							// it with 100L. Other codes report nothing.
							if (loginCode == 0){
								NativeLib.CommonSendLoginState(loginStateFunc,uid,"",0L);
							} else if (loginCode == 1) {
								NativeLib.Send360LoginState(loginStateFunc,uid,100L);
							}		
						}
					});
					break;
				case 2:
					PayInfo info = (PayInfo)msg.obj;
					qihooSdk.getInstance().pay(info,context.mPayCallback);
					break;
				default:
					super.handleMessage(msg);
					break;
			}
		}
	};
	public static void Show360LoginView(final String loginStateFunc){
		MainActivity.loginStateFunc = loginStateFunc;
		Message msg = Message.obtain();
		msg.what = 1;
		handler.sendMessage(msg);
	}
	
	public static void Show360ChargeView(String orderID,String notifyUrl,String roleID,String roleName,String userID360,String acToken){
		PayInfo info = new PayInfo();
		info.setAppUserId(roleID);
		info.setAppNickName(roleName);
		info.setCustomTradeNum(orderID);
		info.setProductId("100");
		info.setProductName("元宝");
		info.setBody("元宝");
		info.setMoneyAmount("0");
		info.setGoodsNum("1");
		info.setExchangeRate("10");
		info.setAppMoneyUnit("元宝");
		info.setAppSubChannel("1");
		info.setAppServerId("1");
		Message msg = Message.obtain();
		msg.obj = info;
		msg.what = 2;
		handler.sendMessage(msg);
	}
	

	
	protected SIDispatcherCallback mPayCallback = new SIDispatcherCallback(){
		@Override
		public void onFinished(String code, String msg) {
			// The result code is only inspected here; no further action is taken.
			if(!isSucc(code) && !isFail(code) && !isCancel(code) && !isRequest(code) && !isPhoneBillCallback(code)){
				isTokenInvalid(code);
			}
		}
	};
	
	/**
	 * Comparing with the literal first makes a null code return false instead of throwing, and the
	 * same holds for every is* check below.
	 */
	private static boolean isSucc(String code) {
		return "0".equalsIgnoreCase(code);
	}

	/**
	 * 充值失败
	 * 
	 * @param code
	 * @return true, if failed
	 */
	private static boolean isFail(String code) {
		return "1".equalsIgnoreCase(code);
	}

	/**
	 * 充值取消
	 * 
	 * @param code
	 * @return true, if canceled
	 */
	private static boolean isCancel(String code) {
		return "2".equalsIgnoreCase(code);
	}

	/**
	 * 充值请求已提交
	 * 
	 * @param code
	 * @return true, if the request was submitted
	 */
	private static boolean isRequest(String code) {
		return "3".equalsIgnoreCase(code);
	}

	/**
	 * 话费充值回调通知
	 * 
	 * @param code
	 * @return true, if it is a phone bill callback
	 */
	private static boolean isPhoneBillCallback(String code) {
		return "4".equalsIgnoreCase(code);
	}

	/**
	 * token非法
	 * 
	 * @param code
	 * @return true, if the token is invalid
	 */
	private static boolean isTokenInvalid(String code) {
		return "-2".equalsIgnoreCase(code);
	}
	
	
}
