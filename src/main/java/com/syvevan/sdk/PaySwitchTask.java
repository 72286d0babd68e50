package com.syvevan.sdk;

import android.util.Log;

import com.syvevan.channel.ApiUrls;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;

class PaySwitchTask implements Runnable {

	final PaySdk owner;

	PaySwitchTask(PaySdk owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		String urlStr = ApiUrls.dj_Payswitch_Url.getFullUrl();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uid", owner.payInfo.getPlatUid());
		params.put("channel", owner.payInfo.getChannel());
		params.put("gameId", owner.payInfo.getGameId());// 游戏Id
		try {
			String strResult = HttpUtil.httpPost(urlStr, params, "utf-8");

			Log.i("Brody", "strResult>>>> " + strResult + " gameId>>>"
					+ owner.payInfo.getGameId());
			owner.progress.dismiss();
			// No reply (a network error or an error status) fails the payment.
			if (strResult == null) {
				owner.callback.onFinished("1", "网络连接失败，请稍后重试");
				return;
			}
			// A reply of "true" (any case) opens SyvevanActivity. Any other reply goes through the
			// third-party SDK.
			if (strResult.equalsIgnoreCase("true")) {
				owner.startPayActivity(owner.activity, owner.callback);
			} else {
				String orderId = owner.requestOrderId();
				Log.i("xx", "orderId>>>> " + orderId);
				
				// A blank order id ends the payment as failed.
				if (orderId == null || orderId.trim().equals("")) {
					owner.callback.onFinished("1", "获取订单号失败，请稍后重试");
					return;
				}
				Log.d("Brody", "payAmount=" + owner.payInfo.getMoneyAmount());
				// The raw response body of requestOrderId is passed as the order id.
				PaySdk.thirdSdk.thirdPay(orderId);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
