/*
 * Game360Helper has this method, and the login test calls it directly with a parsed reply.
 */
package com.sdk.userbase;

/**
 * Receives the authorization code that the SDK's login or auth screen returned, or null when its
 * reply could not be parsed.
 */
public interface AuthCodeReceiver {
	void onAuthCodeReceived(String code);
}
