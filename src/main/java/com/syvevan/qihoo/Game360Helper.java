/*
 * Lazily created singleton around the 360 user screens, opening auth and pay screens through
 * Matrix. Each authorization code it receives is forwarded to the qihooSdk singleton for server
 * login. reset drops the singleton so the next obtain builds a fresh one.
 */
package com.syvevan.qihoo;

import android.app.Activity;
import android.content.Intent;

import com.qihoopay.insdk.matrix.Matrix;
import com.sdk.userbase.UserBaseActivity;
import com.syvevan.sdk.OnLoginProcessCallBack;
import com.syvevan.sdk.PayInfo;

public class Game360Helper extends UserBaseActivity {

    public static Game360Helper instance = null;


    /**
     * The activity is stored only when the instance is first created; later calls return the
     * existing instance with its original activity.
     */
    public static Game360Helper obtain(Activity activity){
        if(null == instance){
            instance = new Game360Helper();
            instance.activity  =activity;
        }
      return instance;
    }
    
    public static void reset(){
    	instance = null;
    }

    @Override
    public void onAuthCodeReceived(String code) {
        System.err.println("step[4]->send code to my server");
        qihooSdk.getInstance().loginSyvevan(code);
        
    }

    public void switchAccount(boolean isLandscape, boolean screenOrientationMatchSensor, OnLoginProcessCallBack callback) {
        Intent authIntent = buildAuthIntent(isLandscape, screenOrientationMatchSensor);
        // A new AccountSwitchCallback per call ties this switch's result to this caller's
        // callback.
        Matrix.invokeActivity(activity, authIntent, new AccountSwitchCallback(this, callback));
    }

    public void pay(boolean isLandscape, boolean screenOrientationMatchSensor, PayInfo info) {
        Intent payIntent = buildPayIntent(isLandscape, info);
        Matrix.invokeActivity(activity, payIntent, payCallback);
    }

   	
}
