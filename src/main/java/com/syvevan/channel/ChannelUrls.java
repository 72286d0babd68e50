/*
 * Holds the login, pay and callback paths for each channel and joins them to ApiUrls' shared base
 * host on every call. Because the join happens at call time, the host chosen by selectHost still
 * applies to it.
 */
package com.syvevan.channel;

enum ChannelUrls{
	
	/**
	 * Empty login and callback paths mean dj_url's login and callback URLs are the bare base host.
	 */
	dj_url(1,"","/payment/sdk/dpay.do",""),
	qihoo360_url(1,"/payment/sdk/qihooLogin.do","/payment/sdk/qihooPay.do","/payment/sdk/qihooPayCallback.do"),
	nd91_url(1,"/payment/sdk/ndLogin.do","/payment/sdk/ndpay.do","/payment/sdk/ndpayCallback.do");
	
	private int channelId;
	private String loginPath;
	private String payPath;
	private String callbackPath;
	
	ChannelUrls(int id,String login,String pay,String callback){
		channelId=id;
		this.loginPath=login;
		this.payPath=pay;
		this.callbackPath=callback;
	};
	
	public String getLoginUrl(){
		System.err.println("Ip_URL["+ApiUrls.getBaseUrl()+loginPath+"]");
		return ApiUrls.getBaseUrl()+loginPath;
	}
	
	public String getPayUrl() {
		System.err.println("Ip_URL["+ApiUrls.getBaseUrl()+payPath+"]");
		return ApiUrls.getBaseUrl()+payPath;
	}
	
	public String getCallbackUrl(){
		System.err.println("Ip_URL["+ApiUrls.getBaseUrl()+callbackPath+"]");
		return ApiUrls.getBaseUrl()+callbackPath;
	}

	
}
