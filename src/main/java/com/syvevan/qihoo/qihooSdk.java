package com.syvevan.qihoo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.qihoopay.insdk.matrix.Matrix;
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

   
    private boolean testMode=true;
    private boolean useQuickLogin=true;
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
		if(pay==null){
			pay=new PayInfo("103",String.valueOf(gameId),String.valueOf(appid),appkey,testMode);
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
        game360.invokeLogin(testMode, useQuickLogin);
        this._loginCallBack = mLoginCallBack;
    }
    
    public void loginSyvevan(String token){
    	loginSyvevan(token,this.mLoginTokenCallBack);
    }
    
    
    private void initMatrix() {
        // 初始化360 SDK
        Matrix.init(this._activity, testMode, new InitCallback(this));
        game360=Game360Helper.obtain(this._activity);
    }
    
    public void Logout() {			
    	
    }
    @Override
    public void pay(PayInfo parm1, SIDispatcherCallback parm2) {

        this._payCallBack=parm2;
        pay.setAppUserId(parm1.getAppUserId());
        pay.setAppNickName(parm1.getAppNickName());
        pay.setCustomTradeNum(parm1.getCustomTradeNum());
        pay.setProductId(parm1.getProductId());
        pay.setProductName(parm1.getProductName());
        pay.setBody(parm1.getBody());
        pay.setMoneyAmount(parm1.getMoneyAmount());
        pay.setGoodsNum(parm1.getGoodsNum());
        pay.setExchangeRate(parm1.getExchangeRate());
        pay.setAppMoneyUnit(parm1.getAppMoneyUnit());
        pay.setAppSubChannel(parm1.getAppSubChannel());
        pay.setAppServerId(parm1.getAppServerId());
        pay.setAppExt1(parm1.getAppExt1());
        pay.setAppExt2(parm1.getAppExt2());
        super.invokeActivity(parm2);

    }
    
	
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
    public void exitSdk() {
		exitListener.onComplete();
		instance=null;
		this._activity=null;
		this.game360.reset();
		this.game360=null;
	}
    
    @Override
    public void showbar(boolean parm1) {
    	game360.invokeAccountCenter(true);
    	
    }

	@Override
	public void switchAccount(OnLoginProcessCallBack callBack) {
		game360.switchAccount(testMode, useQuickLogin,callBack);
		
	}


	
	@Override
	public void thirdPay(String parm1) {
		pay.setOrderId(parm1);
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
