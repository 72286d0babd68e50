// Stand-in for the game's native engine: each call is logged with its arguments under tag "NativeLib".
package cn.Draremex.util;

import android.util.Log;

public class NativeLib {
	public static void CommonSendLoginState(String func, String uid, String token, long state) {
		Log.i("NativeLib", "CommonSendLoginState(" + func + ", " + uid + ", " + token + ", " + state + ")");
	}

	public static void Send360LoginState(String func, String uid, long state) {
		Log.i("NativeLib", "Send360LoginState(" + func + ", " + uid + ", " + state + ")");
	}
}
