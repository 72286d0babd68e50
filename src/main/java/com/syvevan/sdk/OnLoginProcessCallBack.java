/*
 * Receives a login step's result code; the switch-account test expects 0.
 */
package com.syvevan.sdk;

public interface OnLoginProcessCallBack {
	void onFinished(int code);
}
