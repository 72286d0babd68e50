/*
 * Keeps the URL set for the currently selected channel and serves its login, pay and callback URLs
 * to the rest of the SDK.
 */
package com.syvevan.channel;

public class ChannelRouter {

	private static int channelId;
	
	public static int djChannelId=1;
	public static int nd91ChannelId=102;
	public static int qihooChannelId=103;
	public static int defaultChannelId=4;
	
	private static ChannelUrls currentUrls;

	/**
	 * Each getter throws NullPointerException until select has been called with a recognised id.
	 */
	public static String getLoginUrl() {
		return currentUrls.getLoginUrl();
	}
	
	/**
	 * Ids 1 and 4 both map to dj_url; any other id only records channelId and leaves currentUrls
	 * as it was.
	 */
	public static void select(int id) {
		channelId = id;
		if (djChannelId==channelId) {
			currentUrls=ChannelUrls.dj_url;
		}else if(nd91ChannelId==channelId){
			currentUrls=ChannelUrls.nd91_url;
		}else if(qihooChannelId==channelId){
			currentUrls=ChannelUrls.qihoo360_url;
		}else if(defaultChannelId==channelId){
			currentUrls=ChannelUrls.dj_url;
		}
    }

	public static String getPayUrl() {
		return currentUrls.getPayUrl();
	}

	public static String getCallbackUrl() {
		return  currentUrls.getCallbackUrl();
	}
	
	
}
