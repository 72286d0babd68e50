/*
 * Receives the server's login reply, copies access token, platform user id and nickname from its
 * JSON into the SDK's shared pay record, then reports state and message to the game's login
 * callback.
 */
package com.syvevan.qihoo;

import com.syvevan.sdk.LoginInfo;
import com.syvevan.sdk.LoginInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

class TokenListener implements LoginInfoListener {
	final qihooSdk sdk;
	
    TokenListener(qihooSdk sdk) {
		this.sdk=sdk;
	}
    
    @Override
    public void onGotTokenInfo(LoginInfo tokenInfo) {
        JSONObject jmsg = tokenInfo.getJsonObj();
        // A missing key throws JSONException and stops copying at that field, but the callback
        // below still runs.
        try {
        	this.sdk.pay.setTicket(jmsg.getString("accessToken"));
        	this.sdk.pay.setPlatUid(jmsg.getString("platUid"));
        	this.sdk.pay.setNickName(jmsg.getString("nickName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
             
        this.sdk._loginCallBack.onFinished(tokenInfo.getState(), tokenInfo.getMsg());

    }
}
