/*
 * Receives a LoginInfo built from the backend's login reply.
 */
package com.syvevan.sdk;

public interface LoginInfoListener {
	void onGotTokenInfo(LoginInfo tokenInfo);
}
