/*
 * Holds the payment session as a lazily created singleton. init supplies the host Activity and the
 * third-party SDK and builds the loading indicator; pay stores the order, Activity and callback,
 * shows the indicator and runs PaySwitchTask on a new thread. That task reads these fields back
 * and either opens SyvevanActivity through startPayActivity or asks requestOrderId for an order id
 * to hand to the third-party SDK. init must run before pay, since pay shows the progress created
 * there.
 */
package com.syvevan.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.syvevan.channel.ChannelRouter;
import com.syvevan.channel.IThirdSdk;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;

public class PaySdk {
	
	private static PaySdk instance = null;

	private PaySdk() {
	}

	public static PaySdk getInstance() {
		if (instance == null) {
			instance = new PaySdk();
		}

		return instance;
	}

	
	 public  PayInfo payInfo;

	Activity activity;
	SIDispatcherCallback callback;
	/**
	 * Static, so getThirdSdk can return it without the singleton; init writes it through this.
	 */
	static IThirdSdk thirdSdk; // 第三方sdk
	/**
	 * Created by init; pay shows it and PaySwitchTask dismisses it.
	 */
	LoadingHelper progress = null;
	String payType = "sdk_pay";// 交易渠道类型
	
	private void launchIntent(Activity activity, Intent data) {
		activity.startActivity(data);
	}

	/**
	 * 启动支付界面
	 * 
	 * @param context
	 * @param callbackGet
	 *            支付回调
	 */
	void startPayActivity(Activity context, SIDispatcherCallback callbackGet) {

		Intent data = new Intent(context, SyvevanActivity.class);
		// The callback is kept in CallbackRegistry and only its int id travels in the Intent, so a
		// receiver can get it back with CallbackRegistry.lookup, as the web listeners do.
		int callbackId = CallbackRegistry.register(callbackGet);
		data.putExtra("callback_id", callbackId);
		data.putExtra("userName", payInfo.getAppNickName());
		data.putExtra("uid", payInfo.getPlatUid());
		data.putExtra("channel", payInfo.getChannel());
		data.putExtra("gameId", payInfo.getGameId());

		data.putExtra("customTradeNum", payInfo.getCustomTradeNum());
		data.putExtra("goodsId", payInfo.getProductId());
		data.putExtra("goodsName", payInfo.getProductName());
		data.putExtra("goodsNum", payInfo.getGoodsNum());
		data.putExtra("extension", payInfo.getAppExt1());
		data.putExtra("exchangeRate", payInfo.getExchangeRate()); //充值比例
		launchIntent(context, data);
		Log.d("BRODY", "doPaySDK..........");
	}

	/**
	 * 向服务端请求订单号
	 */
	public String requestOrderId() {
		// Stays "" if the post throws. PaySwitchTask reports a blank result as a failed payment.
		String responce = "";
		HashMap<String, String> headers = new HashMap<String, String>();
		headers.put("gameId", payInfo.getGameId());
		headers.put("uid", payInfo.getPlatUid());
		headers.put("nickName", payInfo.getAppNickName());
		headers.put("channel", payInfo.getChannel());
		headers.put("goodsId", payInfo.getProductId());
		headers.put("goodsName", payInfo.getProductName());

		// Null optional fields are sent as empty strings, so every key is present in the post.
		String customTradeNum = payInfo.getCustomTradeNum();
		if (customTradeNum == null) {
			headers.put("customTradeNum", "");
		} else {
			headers.put("customTradeNum", customTradeNum);
		}

		String goodsNum = payInfo.getGoodsNum();
		if (goodsNum == null) {
			headers.put("goodsNum", "");
		} else {
			headers.put("goodsNum", goodsNum);
		}

		String appExt1 = payInfo.getAppExt1();
		if (appExt1 == null) {
			headers.put("extension", "");
		} else {
			headers.put("extension", appExt1);
		}

		try {
			responce = HttpUtil.httpPost(ChannelRouter.getPayUrl(),
					headers, "utf-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responce;
	}

	public SIDispatcherCallback getCallback() {
		return callback;
	}

	/**
	 * 获得第三方的实例
	 */
	public static IThirdSdk getThirdSdk() {
		return thirdSdk;
	}
	
	public void init(Activity activity, IThirdSdk thirdSdk){
		this.thirdSdk = thirdSdk;
		this.activity = activity;
		
		progress = new LoadingHelper(this.activity);
	}
	
	/**
	 * 启动支付
	 * 
	 * @param activity
	 * @param payInfo
	 * @param callback
	 *            交易支付的回调
	 */
	public void pay(Activity activity, PayInfo payInfo, SIDispatcherCallback callback) {
		// Overwrites the previous session, so calling pay again before the first task reads these
		// fields changes what that task sees.
		this.payInfo = payInfo;
		this.activity = activity;
		this.callback = callback;

		progress.show();
		new Thread(new PaySwitchTask(this)).start();
	}
	
	public void pay(PayInfo payInfo, SIDispatcherCallback callback) {
		// Reuses the Activity last stored by init or pay.
		pay(this.activity, payInfo, callback);
	}

}
