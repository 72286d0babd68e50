// Stand-in for the wallet app that PayManager hands an order to (a billing stand-in). It answers
// "resultStatus={…};memo={…};result={…}": unpaid (cancelled, empty result) unless a test calls
// setPays(true); then paid, with a result holding the order string, its sign_type and a sign.
package com.wallet.stub;

import java.security.MessageDigest;
import java.util.Base64;

public class Wallet {
	private static boolean pays = false;
	private static String lastOrder;

	/** Only a test sets the wallet to pay. */
	public static void setPays(boolean pay) {
		pays = pay;
	}

	/** The order string that the wallet was last handed. */
	public static String lastOrder() {
		return lastOrder;
	}

	public static String pay(String order) throws Exception {
		lastOrder = order;
		if (!pays) {
			return "resultStatus={cancelled};memo={用户取消了支付};result={}";
		}
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(order.getBytes("utf-8"));
		String sign = Base64.getEncoder().encodeToString(digest);
		return "resultStatus={paid};memo={支付成功};result={" + order
				+ "&sign_type=\"SHA256\"&sign=\"" + sign + "\"}";
	}
}
