/*
 * Parses a ';'-separated payment result and splits its result value into the signed content, the
 * sign type and the signature.
 */
package com.syvevan.sign;

import org.json.JSONObject;

public class SignChecker {
	// 解析支付结果中的签名内容
	
	String content=null;
	
	public SignChecker(String content){
		this.content=content;
	}
	
	 
	/**
	 * Returns 2 once every part parses and 0 on any exception. Example: "a=1&sign_type=RSA&sign=x"
	 * wrapped in one character each side is trimmed, giving signed content a=1. If "&sign_type="
	 * is absent, indexOf gives -1, substring throws, and the result is 0.
	 */
	int verify(){
	 
	    try {
	    	JSONObject jb1 = ParamParser.toJson(content, ";");
	     	String result = jb1.getString("result");
	         //待签名字符串
	    	result = result.substring(1, result.length()-1);
	        String signedStr=result.substring(0, result.indexOf("&sign_type="));
	         
	         
	        System.err.println("signContent[ "+signedStr+"]");
	         
	        JSONObject jb2 = ParamParser.toJson(result, "&");
	        String signtype = jb2.getString("sign_type").replace("\"", "");
	          
	        //签名
	         String sign = jb2.getString("sign").replace("\"", "");
	        
	  
	        return 2;
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return 0;
	}
}
