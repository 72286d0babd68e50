/*
 * parseJson never throws on a missing key: it gives state -1 and an empty msg. It keeps the whole
 * reply, so token and user fields are read from getJsonObj.
 */
package com.syvevan.sdk;

import org.json.JSONObject;

/**
 * The backend's login reply: its state (0 or 1 for a signed-in user), its msg, and the reply
 * object itself, which holds accessToken, platUid and nickName.
 */
public class LoginInfo {
	private int state;
	private String msg;
	private JSONObject jsonObj;

	public static LoginInfo parseJson(JSONObject json) {
		LoginInfo info = new LoginInfo();
		info.state = json.optInt("state", -1);
		info.msg = json.optString("msg");
		info.jsonObj = json;
		return info;
	}

	public JSONObject getJsonObj() {
		return jsonObj;
	}

	public int getState() {
		return state;
	}

	public String getMsg() {
		return msg;
	}
}
