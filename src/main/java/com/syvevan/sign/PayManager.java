/*
 * Runs one wallet payment on a background thread. It posts the ordered pay fields to the backend
 * for an order string and hands that string to Wallet.pay. It then parses the ';'-separated result
 * and requires both a paid status and a passing signature check. Whatever happens, exactly one
 * report is posted to the UI thread, with code "1" only on full success and "0" with a message
 * otherwise.
 */
package com.syvevan.sign;

import android.app.Activity;
import android.util.Pair;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import com.syvevan.channel.ApiUrls;
import com.syvevan.sdk.HttpUtil;
import com.syvevan.sdk.PaySdk;
import com.syvevan.sdk.SIDispatcherCallback;
import com.wallet.stub.Wallet;

/**
 * Wallet pay: asks the backend for an order string, hands it to the wallet, checks the wallet's
 * signed result and reports to the payment's callback on the UI thread ("1" paid, "0" not).
 */
public class PayManager {
	// 钱包表示已支付的状态
	static final String PAID = "paid";

	private static PayManager instance;
	private final Activity activity;

	private PayManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The first activity passed is kept. Later calls return the same instance and ignore their
	 * argument, so results go to the first activity's UI thread.
	 */
	public static synchronized PayManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new PayManager(activity);
		}
		return instance;
	}

	public void pay(final List<Pair<String, String>> payInfos) {
		new Thread(new Runnable() {
			public void run() {
				String code = "0";
				String message;
				try {
					// LinkedHashMap sends the pairs in their list order.
					Map<String, String> params = new LinkedHashMap<String, String>();
					for (Pair<String, String> p : payInfos) {
						params.put(p.first, p.second);
					}
					String order = HttpUtil.httpPost(ApiUrls.zfb_Pay_Url.getFullUrl(), params, "utf-8");
					// A null or empty body means there is no order: code stays "0" and the wallet
					// is not called.
					if (order == null || order.equals("")) {
						message = "订单生成失败";
					} else {
						String result = Wallet.pay(order);
						JSONObject fields = ParamParser.toJson(result, ";");
						message = strip(fields.optString("memo"));
						if (PAID.equals(strip(fields.optString("resultStatus")))
								&& new SignChecker(result).verify() == 2) {
							code = "1";
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including a parse error, reports "0" with the exception's text.
					message = e.toString();
				}
				report(code, message);
			}
		}).start();
	}

	private static String strip(String braced) {
		// Drops the first and last character, so "{paid}" becomes "paid"; a value shorter than two
		// characters comes back unchanged.
		return braced.length() >= 2 ? braced.substring(1, braced.length() - 1) : braced;
	}

	private void report(final String code, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// The callback is fetched from PaySdk at report time, not passed in by the caller
				// of pay.
				SIDispatcherCallback callback = PaySdk.getInstance().getCallback();
				callback.onFinished(code, message);
			}
		});
	}
}
