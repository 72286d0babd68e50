/*
 * Receives the 360 SDK's initialization result and logs a line to stderr.
 */
package com.syvevan.qihoo;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class InitCallback implements IDispatcherCallback {
    final qihooSdk sdk;

    InitCallback(qihooSdk sdk) {
		this.sdk=sdk;
	}
    
	@Override
    public void onFinished(String data) {
        System.err.println("Qihoo init");
    }
}
