/*
 * Called once the SDK's exit has finished; it carries no result.
 */
package com.syvevan.sdk;

public interface OnExitCompletListener {
	void onComplete();
}
