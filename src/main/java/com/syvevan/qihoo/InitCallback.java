package com.syvevan.qihoo;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

class InitCallback implements IDispatcherCallback {
    final qihooSdk sdk;

    InitCallback(qihooSdk qihooSdk) {
		this.sdk=qihooSdk;
	}
    
	@Override
    public void onFinished(String data) {
        System.err.println("Qihoo init");
    }
}
