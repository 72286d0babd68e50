/*
 * A plain mutable holder with no checks, shared through the SDK's single game-info instance.
 * Channel, game and app identity are set only by the constructor, because they have no setters.
 * Login, device and order fields start as null and are filled in through setters. Amounts, counts
 * and rates are kept as strings, so any caller that needs numbers must parse them and handle a
 * value that will not parse.
 */
package com.syvevan.sdk;

/**
 * The game's and the current payment's details, shared by the SDK wrappers and the pay screens.
 */
public class PayInfo {

	/**
	 * Only the five-argument constructor sets these; the no-argument constructor leaves them null
	 * and testMode false.
	 */
	private String channel;
	private String gameId;
	private String appId;
	private String appKey;
	/**
	 * Set after login. The tests expect it to begin with "at-" and to reach the pay screen as
	 * access_token, taking the place of the token the game passes in.
	 */
	private String ticket;
	/**
	 * The platform user id from login. The switch-account test expects a different value once the
	 * switch finishes.
	 */
	private String platUid;
	private String nickName;
	/**
	 * Device details, null until their setters run; the start harness prints them.
	 */
	private String mobile;
	private String imei;
	private String imsi;
	private String brand;
	private String model;
	/**
	 * The current order. Each field holds a single value, so an instance describes one order at a
	 * time, and a later order that sets them replaces the earlier values.
	 */
	private String appUserId;
	private String appNickName;
	private String customTradeNum;
	private String productId;
	private String productName;
	private String body;
	/**
	 * A string, so a value that is not a number only fails where a caller parses it.
	 */
	private String moneyAmount;
	private String goodsNum;
	private String exchangeRate;
	private String appMoneyUnit;
	private String appSubChannel;
	private String appServerId;
	private String appExt1;
	private String appExt2;
	private String notifyUri;
	/**
	 * The charge test expects this to equal the app_order_id sent to the pay screen, which begins
	 * with "QH".
	 */
	private String orderId;
	private String appName;
	private boolean testMode;

	public PayInfo() {
	}

	public PayInfo(String channel, String gameId, String appId, String appKey, boolean testMode) {
		this.channel = channel;
		this.gameId = gameId;
		this.appId = appId;
		this.appKey = appKey;
		this.testMode = testMode;
	}

	public String getChannel() {
		return channel;
	}

	public String getGameId() {
		return gameId;
	}

	public String getAppId() {
		return appId;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public String getPlatUid() {
		return platUid;
	}

	public void setPlatUid(String platUid) {
		this.platUid = platUid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getAppNickName() {
		return appNickName;
	}

	public void setAppNickName(String appNickName) {
		this.appNickName = appNickName;
	}

	public String getCustomTradeNum() {
		return customTradeNum;
	}

	public void setCustomTradeNum(String customTradeNum) {
		this.customTradeNum = customTradeNum;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getExchangeRate() {
		return exchangeRate;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public String getAppMoneyUnit() {
		return appMoneyUnit;
	}

	public void setAppMoneyUnit(String appMoneyUnit) {
		this.appMoneyUnit = appMoneyUnit;
	}

	public String getAppSubChannel() {
		return appSubChannel;
	}

	public void setAppSubChannel(String appSubChannel) {
		this.appSubChannel = appSubChannel;
	}

	public String getAppServerId() {
		return appServerId;
	}

	public void setAppServerId(String appServerId) {
		this.appServerId = appServerId;
	}

	public String getAppExt1() {
		return appExt1;
	}

	public void setAppExt1(String appExt1) {
		this.appExt1 = appExt1;
	}

	public String getAppExt2() {
		return appExt2;
	}

	public void setAppExt2(String appExt2) {
		this.appExt2 = appExt2;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getAppName() {
		return appName;
	}
}
