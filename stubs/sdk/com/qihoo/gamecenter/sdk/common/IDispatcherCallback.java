// Stand-in for the third-party game SDK's result callback (the real SDK jar is not to be had).
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
