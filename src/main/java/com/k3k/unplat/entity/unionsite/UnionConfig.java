/*
 * Serializable bean for one union's client settings: its id, name, app name, home page and a set
 * of URL strings for ads, downloads, game info, shop, payment, match and user center. Two
 * constructors fill either the core eight fields or those eight plus four more URLs. unionName is
 * never set by any constructor and must be assigned through setUnionName.
 */
package com.k3k.unplat.entity.unionsite;

import java.io.Serializable;

public class UnionConfig implements Serializable {

	private static final long serialVersionUID = -806286356960875628L;
	private Integer unionId;
	
	/**
	 * Null after any of the three constructors; only setUnionName fills it.
	 */
	private String unionName;
	
	private String appName;
	
	private String homePage;
	
	private String plazaTopAdUrl;
	
	private String downUrl;
	
	private String gameInfoUrl;
	
	private String roomAdUrl;
	
	private String gameAdUrl;
	
	private String shopUrl;
	
	private String payUrl;
	
	private String matchUrl;
	
	private String userCenterUrl;
	
	public UnionConfig() {}
	
	/**
	 * Sets unionId, appName, homePage and the five ad, download and info URLs; shopUrl, payUrl,
	 * matchUrl and userCenterUrl stay null, so callers reading them after this constructor get
	 * null.
	 */
	public UnionConfig(Integer unionId,String appName,String homePage,String plazaTopAdUrl,String downUrl,
			String gameInfoUrl,String roomAdUrl,String gameAdUrl) {
		this.unionId = unionId;
		this.appName = appName;
		this.homePage = homePage;
		this.plazaTopAdUrl = plazaTopAdUrl;
		this.downUrl = downUrl;
		this.gameInfoUrl = gameInfoUrl;
		this.roomAdUrl = roomAdUrl;
		this.gameAdUrl = gameAdUrl;
	}
	
	/**
	 * Same as the eight-argument form plus the shop, pay, match and user-center URLs, in that
	 * order after gameAdUrl; swapping arguments of the same String type compiles but stores them
	 * in the wrong fields.
	 */
	public UnionConfig(Integer unionId,String appName,String homePage,String plazaTopAdUrl,String downUrl,
			String gameInfoUrl,String roomAdUrl,String gameAdUrl,String shopUrl,String payUrl,
			String matchUrl,String userCenterUrl) {
		this.unionId = unionId;
		this.appName = appName;
		this.homePage = homePage;
		this.plazaTopAdUrl = plazaTopAdUrl;
		this.downUrl = downUrl;
		this.gameInfoUrl = gameInfoUrl;
		this.roomAdUrl = roomAdUrl;
		this.gameAdUrl = gameAdUrl;
		this.shopUrl = shopUrl;
		this.payUrl = payUrl;
		this.matchUrl = matchUrl;
		this.userCenterUrl = userCenterUrl;
	}

	/**
	 * unionId is a boxed Integer, so it reads null when built with the no-argument constructor.
	 */
	public Integer getUnionId() {
		return unionId;
	}

	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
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
	
	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

}
