/*
 * A plain bean carrying one union's app title and page links for the add-union-config command.
 * Jackson reads its twelve getters, so the JSON members carry the getter names, and sendComment
 * adds cmd as the class name. It has the same members as CmdUpdateUnionConfig, so the class name
 * is what tells the server which command it gets.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：添加联盟配置
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdAddUnionConfig", ...these properties}.
 */
public class CmdAddUnionConfig {

	/** 联盟号 */
	private Integer unionID;
	/** 应用标题 */
	private String appTitle;
	/** 主页 */
	private String homePage;
	/** 大厅顶部广告 */
	private String plazaTopAdUrl;
	/** 下载地址 */
	private String downUrl;
	/** 游戏介绍 */
	private String gameInfoUrl;
	/** 房间广告 */
	private String roomAdUrl;
	/** 游戏广告 */
	private String gameAdUrl;
	/** 商城 */
	private String shopUrl;
	/** 充值 */
	private String payUrl;
	/** 比赛 */
	private String matchUrl;
	/** 用户中心 */
	private String userCenterUrl;

	/**
	 * The getter is getUnionID with a capital ID, so the member is sent as unionID, unlike the
	 * unionId of the type and kind commands; renaming the getter changes the wire name.
	 */
	public Integer getUnionID() {
		return unionID;
	}

	public void setUnionID(Integer unionID) {
		this.unionID = unionID;
	}

	/**
	 * Every text property left unset is sent as null, not as an empty string.
	 */
	public String getAppTitle() {
		return appTitle;
	}

	public void setAppTitle(String appTitle) {
		this.appTitle = appTitle;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}

	public String getPlazaTopAdUrl() {
		return plazaTopAdUrl;
	}

	public void setPlazaTopAdUrl(String plazaTopAdUrl) {
		this.plazaTopAdUrl = plazaTopAdUrl;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getGameInfoUrl() {
		return gameInfoUrl;
	}

	public void setGameInfoUrl(String gameInfoUrl) {
		this.gameInfoUrl = gameInfoUrl;
	}

	public String getRoomAdUrl() {
		return roomAdUrl;
	}

	public void setRoomAdUrl(String roomAdUrl) {
		this.roomAdUrl = roomAdUrl;
	}

	public String getGameAdUrl() {
		return gameAdUrl;
	}

	public void setGameAdUrl(String gameAdUrl) {
		this.gameAdUrl = gameAdUrl;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getPayUrl() {
		return payUrl;
	}

	public void setPayUrl(String payUrl) {
		this.payUrl = payUrl;
	}

	public String getMatchUrl() {
		return matchUrl;
	}

	public void setMatchUrl(String matchUrl) {
		this.matchUrl = matchUrl;
	}

	public String getUserCenterUrl() {
		return userCenterUrl;
	}

	public void setUserCenterUrl(String userCenterUrl) {
		this.userCenterUrl = userCenterUrl;
	}
}
