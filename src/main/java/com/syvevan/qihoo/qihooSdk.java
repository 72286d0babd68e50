/*
 * Adapts the 360 game center SDK to the IThirdSdk contract as a process-wide singleton. Init reads
 * app id, key and game id from manifest metadata, builds the shared PayInfo, runs the base setup
 * and starts Matrix. On login, the 360 auth code comes back through Game360Helper to loginSyvevan,
 * and TokenListener then completes the game's callback. pay sends order details to the server,
 * while thirdPay opens 360's pay screen with the server's order id.
 */
package com.syvevan.qihoo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qihoopay.insdk.matrix.Matrix;
import com.syvevan.channel.ChannelRouter;
import com.syvevan.channel.IThirdSdk;
import com.syvevan.sdk.LoginCallback;
import com.syvevan.sdk.LoginInfoListener;
import com.syvevan.sdk.OnExitCompletListener;
import com.syvevan.sdk.OnLoginProcessCallBack;
import com.syvevan.sdk.PayInfo;
import com.syvevan.sdk.SIDispatcherCallback;

// -----------------------------------------------------------------------------------------
// 文件名称： qihooSdk.java
// 功能描述： 360SDK的包装类
//

public class qihooSdk extends IThirdSdk{

   
    /**
     * Given to PayInfo at construction and to Matrix and every Game360Helper call.
     */
    private boolean testMode=true;
    private boolean useQuickLogin=true;
    /**
     * Never set to true here, so superinit picks the production host unless the syvevan.host
     * property overrides it.
     */
    private boolean debugEnabled=false;

  
    public Game360Helper game360=null;
    OnExitCompletListener exitListener=null;
    
    private static qihooSdk instance=null;
    
    public static qihooSdk getInstance(){
    	if (instance==null) {
    		instance=new qihooSdk();
		}
    	return instance;
    }
    
    public LoginInfoListener mLoginTokenCallBack = new TokenListener(this);
    
    

    @Override
    public void Init(Activity activity) {
        ApplicationInfo appInfo = null;
		try {
			appInfo = activity.getPackageManager().getApplicationInfo(
			        activity.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {

			e.printStackTrace();
		}
		int appid=appInfo.metaData.getInt("QHOPENSDK_APPID");
		String appkey=appInfo.metaData.getString("QHOPENSDK_APPKEY");
		int gameId= appInfo.metaData.getInt("SYVEVAN_GAMEID");
		// Setup runs once: after pay exists, further Init calls reread metadata but skip setup, so
		// Matrix keeps its first testMode.
		if(pay==null){
			// Channel id is stored as "103", which superinit parses back to select the qihoo360
			// URLs.
			pay=new PayInfo(String.valueOf(ChannelRouter.qihooChannelId),String.valueOf(gameId),String.valueOf(appid),appkey,testMode);
			superinit(activity,debugEnabled);
			initMatrix();
		}
    }
    
	public void Init(Activity _activity, boolean isTest) {
		testMode=isTest;
		Init(_activity);
		
	}

   
    @Override
    public void login(String user,String password,LoginCallback mLoginCallBack) {
        // The game's callback is kept for TokenListener, which calls it once the server answers
        // the auth code.
        game360.invokeLogin(testMode, useQuickLogin);
        this._loginCallBack = mLoginCallBack;
    }
    
    public void loginSyvevan(String token){
    	loginSyvevan(token,this.mLoginTokenCallBack);
    }
    
    
    /**
     * Needs _activity, so it runs after superinit; Game360Helper binds this activity only on its
     * first obtain.
     */
    private void initMatrix() {
        // 初始化360 SDK
        Matrix.init(this._activity, testMode, new InitCallback(this));
        game360=Game360Helper.obtain(this._activity);
    }
    
    public void Logout() {			
    	
    }
    @Override
    public void pay(PayInfo info, SIDispatcherCallback callback) {

        // Order fields are copied into the existing shared record rather than replacing it, so
        // device, ticket and channel data set earlier are kept.
        this._payCallBack=callback;
        pay.setAppUserId(info.getAppUserId());
        pay.setAppNickName(info.getAppNickName());
        pay.setCustomTradeNum(info.getCustomTradeNum());
        pay.setProductId(info.getProductId());
        pay.setProductName(info.getProductName());
        pay.setBody(info.getBody());
        pay.setMoneyAmount(info.getMoneyAmount());
        pay.setGoodsNum(info.getGoodsNum());
        pay.setExchangeRate(info.getExchangeRate());
        pay.setAppMoneyUnit(info.getAppMoneyUnit());
        pay.setAppSubChannel(info.getAppSubChannel());
        pay.setAppServerId(info.getAppServerId());
        pay.setAppExt1(info.getAppExt1());
        pay.setAppExt2(info.getAppExt2());
        super.invokeActivity(callback);

    }
    
	
    /**
     * Only states -1, 1, -2 and 0 are forwarded, as strings; any other state never reaches the pay
     * callback.
     */
    public void QihooPayCallBack(int payState,String mMessage){
        switch (payState) {
	      case -1:
	    	  this._payCallBack.onFinished("-1",mMessage );
	          break;
	      case 1:
	    	  this._payCallBack.onFinished("1",mMessage );
	          break;
	      case -2:
	    	  this._payCallBack.onFinished("-2",mMessage );
	          break;
	      case 0:
	    	  this._payCallBack.onFinished("0",mMessage );
	          break;
	      }
    }
   
    
    @Override
    public void exitGame(Context context,
            com.syvevan.sdk.OnExitCompletListener eListener) {
        exitListener = eListener;
        game360.invokeExit(testMode);
    }
    /**
     * Needs exitGame to have set exitListener first. Clearing both singletons makes the next
     * getInstance and obtain start fresh.
     */
    public void exitSdk() {
		exitListener.onComplete();
		instance=null;
		this._activity=null;
		this.game360.reset();
		this.game360=null;
	}
    
    @Override
    public void showbar(boolean show) {
    	game360.invokeAccountCenter(true);
    	
    }

	@Override
	public void switchAccount(OnLoginProcessCallBack callBack) {
		game360.switchAccount(testMode, useQuickLogin,callBack);
		
	}


	
	@Override
	public void thirdPay(String orderId) {
		// Stores the server's order id on the shared record before 360's pay screen opens with it.
		pay.setOrderId(orderId);
		game360.pay(testMode, true, pay);
		
	}

	@Override
	public void onDestroy() {
		 Matrix.destroy(this._activity);
	}
	@Override
	public void onstop() {
	}

	@Override
	public void onResume(OnExitCompletListener eListener) {
		
	}

}
