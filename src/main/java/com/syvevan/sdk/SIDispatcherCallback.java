/*
 * Receives a payment's result as a string code and a message.
 */
package com.syvevan.sdk;

public interface SIDispatcherCallback {
	void onFinished(String code, String msg);
}
