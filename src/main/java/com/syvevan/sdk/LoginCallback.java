/*
 * Reports a login's result; the tests expect -1 when the backend cannot be reached.
 */
package com.syvevan.sdk;

public interface LoginCallback {
	void onFinished(int code, String msg);
}
