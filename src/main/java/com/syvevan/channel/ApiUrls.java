/*
 * Builds payment-service request URLs by joining one process-wide base host with each constant's
 * fixed path. selectHost must run before any URL is built, because baseUrl starts null and the
 * string join would then begin with "null".
 */
package com.syvevan.channel;

// -----------------------------------------------------------------------------------------
// 文件名称： ApiUrls.java
// 功能描述： 支付服务接口地址
//

public enum ApiUrls {

	// 支付方式切换
	dj_Payswitch_Url("/payment/sdk/switchPayWay.do"),
	// 查询支付结果
	query_order_url("/payment/sdk/queryResult.do"),
	// 非银行支付
	nonBank_Pay_Url("/payment/sdk/nonBankcardPay.do"),
	// 支付宝钱包支付
	zfb_Pay_Url("/payment/sdk/zhifubaoPay.do"),
	// 绑卡列表查询
	bang_Card_Url("/payment/sdk/bindlist.do"),
	// 协议支付
	quick_Pay_Url("/payment/sdk/fastPay.do");

	private String path;
	public static String alipayUrl="https://msp.alipay.com/x.htm";
	static String testHost = "http://203.0.113.10:9000";
	static String prodHost = "http://203.0.113.20";
	/**
	 * Shared by every constant here and by ChannelUrls, so changing the host changes every URL
	 * built afterward.
	 */
	static String baseUrl ;

	ApiUrls(String path) {
		this.path = path;
	}
	    
	

	// 获取服务器地址
	public  static String getBaseUrl() {
		return baseUrl;
	}
	
	/**
	 * Picks the test or production host, and the system property below can then replace either
	 * choice.
	 */
	public static void selectHost(boolean  isDebug){
		if (isDebug) {
			baseUrl = testHost; 
		}else{
			baseUrl = prodHost;
		}
		// -Dsyvevan.host=http://127.0.0.1:PORT points every request at a backend on this machine
		baseUrl = System.getProperty("syvevan.host", baseUrl);
	}

	public String getFullUrl() {
		System.err.println("Ip_URL["+baseUrl+path+"]");
		return baseUrl + path;
	}
}
