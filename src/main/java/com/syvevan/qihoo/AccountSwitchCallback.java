/*
 * Receives the 360 account-switch result, extracts its authorization code and hands it to the
 * helper for server login, then reports 0 to the caller without waiting for that login.
 */
package com.syvevan.qihoo;

import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.syvevan.sdk.OnLoginProcessCallBack;

class AccountSwitchCallback implements IDispatcherCallback {
    final Game360Helper owner;
    private final OnLoginProcessCallBack callback;

    AccountSwitchCallback(Game360Helper helper, OnLoginProcessCallBack callback) {
        this.owner = helper;
        this.callback = callback;
    }

    @Override
    public void onFinished(String data) {
        Log.d("change account", "mAccountSwitchCallback, data is " + data);
        String code = owner.parseAuthorizationCode(data);
        owner.onAuthCodeReceived(code);
        callback.onFinished(0);
    }
}
