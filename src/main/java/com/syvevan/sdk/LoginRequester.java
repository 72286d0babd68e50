package com.syvevan.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.syvevan.channel.ChannelRouter;

public class LoginRequester {
    public static LoginRequester create(){
        return new LoginRequester();
    }
    
    /**
     * Runs the POST synchronously on the calling thread, then tells the listener once. When no
     * non-empty response parses as JSON, the failure is printed and the listener gets an empty
     * reply, whose state is -1.
     */
    public void requestLogin(Context context, LoginInfoListener listener){
        PayInfo payInfo = PaySdk.getThirdSdk().getGameInfo();
    	// A null getter result is posted as the literal text "null".
    	Map<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("channel", payInfo.getChannel());
		paramMap.put("gameId",payInfo.getGameId());
		paramMap.put("platUid",payInfo.getPlatUid());
		paramMap.put("ticket",payInfo.getTicket());
		paramMap.put("mobile",payInfo.getMobile());
		paramMap.put("imei",payInfo.getImei());
		paramMap.put("model",payInfo.getModel());
		paramMap.put("brand",payInfo.getBrand());
		paramMap.put("subChannel",payInfo.getAppSubChannel());
		paramMap.put("serverId",payInfo.getAppServerId());
        LoginInfo info = LoginInfo.parseJson(new JSONObject());
        try {
        	String response = HttpUtil.httpPost(ChannelRouter.getLoginUrl(), paramMap,"utf-8");
            if (response != null && !"".equals(response)){
                System.err.println("response length[" + response.length() + "]");
                JSONObject jObject = new JSONObject(response);
                info = LoginInfo.parseJson(jObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onGotTokenInfo(info);
    }
}
