/*
 * Submits the pending order on a background thread, then polls the order-status endpoint and
 * reports the outcome to SyvevanActivity's handler: what=2 on a confirmed order, what=3 when
 * polling runs out, and what=4 on a refusal or a failed submit. It posts the activity.headers map,
 * so those fields must be filled before the task starts, and it writes orderInfo and message for
 * the UI thread to read.
 */
package com.syvevan.sdk;

import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import com.syvevan.channel.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

/** 获得提交订单的情况 */
class PayOrderQueryTask implements Runnable {
	final SyvevanActivity activity;

	PayOrderQueryTask(SyvevanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 订单提交信息
		try {
			String strOrderSumbitResult = HttpUtil.httpPost(
					ApiUrls.nonBank_Pay_Url.getFullUrl(), activity.headers, "utf-8");
			Log.d("Brody", "获得提交订单的情况" + strOrderSumbitResult);
			if (strOrderSumbitResult != null) {
				try {
					// 从服务端获得订单信息
					JSONObject jobj = new JSONObject(strOrderSumbitResult);
					// All three keys are required. If one is missing, the JSONException reports a
					// failure (what=4) and leaves the pending fields uncleared.
					boolean isPaySuccess = jobj.getBoolean("result");
					String strErrorMessage = jobj.getString("info");
					String strTradeNum = jobj.getString("tradeNum");
					Log.d("Brody", "提交订单已成功");
					// When result is true, the status endpoint is polled with the returned
					// tradeNum.
					if (isPaySuccess) {
						activity.orderInfo = "";
						int i = 1;
						// i is raised before the checks, so the loop runs with i from 1 to 9 and
						// makes at most nine queries. A success breaks out before sleeping.
						while (i < 10) {
							activity.orderInfo = HttpUtil.httpGet(
									ApiUrls.query_order_url.getFullUrl()
											+ "?tradeNum="
											+ strTradeNum, "utf-8");
							System.err.println("order_info["
									+ activity.orderInfo + "]");
							i++;
							// An unreadable reply counts as one more unanswered query.
							try {
								if (activity.orderInfo != null
										&& !activity.orderInfo.equals("")) {

									JSONObject jorder = new JSONObject(
											activity.orderInfo);
									String resultCode = jorder
											.getString("code");
									String strOrderMessage = jorder
											.getString("msg");
									// 0和1都有可能是成功
									if ("1".equals(resultCode) || "0".equals(resultCode)) {
										Message myMessage = activity.handler
												.obtainMessage();
										myMessage.what = 2;
										myMessage.obj = strOrderMessage;
										activity.message = strOrderMessage;
										activity.handler.sendMessage(myMessage);
										break;
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Reached only after the ninth query fails to confirm the order, and
							// the loop then still sleeps 10 seconds before ending.
							if (10 == i) {
								Message myMessage = activity.handler
										.obtainMessage();
								myMessage.what = 3;
								myMessage.obj = "";
								activity.handler.sendMessage(myMessage);
							}

							try {

								// Waits grow by a second each round, from 2 s after the first
								// query up to 10 s after the ninth, about 54 s in all.
								Thread.sleep(i * 1000);
							} catch (InterruptedException e1) {
								e1.printStackTrace();
							}

						}
						Log.d("Brody", "已成功请求订单" + activity.orderInfo);
					} else {
						activity.message = strErrorMessage;
						Message myMessage = activity.handler.obtainMessage();
						myMessage.what = 4;
						activity.handler.sendMessage(myMessage);

					}
					// Cleared whether polling ended or the server refused the order.
					activity.pendingTradeNum = "";
					activity.pendingInfo = "";

				} catch (JSONException e) {
					e.printStackTrace();
					activity.message = "订单提交失败，请稍后重试";
					activity.handler.sendEmptyMessage(4);
				}
			} else {
				// No reply: a network error or an error status.
				activity.message = "订单提交失败，请稍后重试";
				activity.handler.sendEmptyMessage(4);
			}
			Log.d("Brody", String.valueOf(strOrderSumbitResult));
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
