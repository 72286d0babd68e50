/*
 * Dispatcher callback that ignores the data it gets; invokeAccountCenter passes it to
 * Matrix.execute.
 */
package com.sdk.userbase;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class EmptyCallback implements IDispatcherCallback {
	EmptyCallback(UserBaseActivity owner) {
		this.owner = owner;
	}

	public void onFinished(String data) {
	}

	final UserBaseActivity owner;
}
