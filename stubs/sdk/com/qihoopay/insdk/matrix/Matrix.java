// Stand-in for the third-party sign-in and pay service. It opens ContainerActivity with the intent it
// is given and, after the call has returned (posted to the main looper), answers the screen that the
// intent's function_code names as a user who finishes it would: login and auth (1, 14) with an
// authorization code of its own making, pay (2) unpaid unless a test calls setPaid(true), exit (9)
// with a plain reply. No account or billing logic.
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	private static boolean paid = false;
	private static int codes = 0;

	/** Only a test sets the pay screen to answer paid. */
	public static void setPaid(boolean answerPaid) {
		paid = answerPaid;
	}

	public static void init(Activity activity, boolean isLandscape, IDispatcherCallback callback) {
		callback.onFinished("{\"errno\":0}");
	}

	public static void invokeActivity(final Context context, final Intent intent,
			final IDispatcherCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				context.startActivity(intent);
				callback.onFinished(answer(intent.getIntExtra("function_code", 0)));
			}
		});
	}

	static String answer(int functionCode) {
		switch (functionCode) {
		case 1:
		case 14:
			codes++;
			return "{\"errno\":0,\"data\":{\"code\":\"auth-" + codes + "\"}}";
		case 2:
			return paid ? "{\"error_code\":0,\"error_msg\":\"paid\"}"
					: "{\"error_code\":1,\"error_msg\":\"unpaid\"}";
		default:
			return "{\"errno\":0,\"data\":{}}";
		}
	}

	/** The account centre: opens its screen; its caller discards any answer. */
	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
	}

	public static void destroy(Context context) {
	}
}
