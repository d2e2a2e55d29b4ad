/*
 * Plain serializable data holder for a partner's registration details: contact and site names,
 * domains, icon, game choices, location and account fields. Every field except autoId is a String
 * with no validation or default, so anything not set reads as null. The class declares no equals
 * or hashCode, so two instances with the same values still compare unequal.
 */
package com.k3k.unplat.entity.union;

import java.io.Serializable;

public class PartnerInfo implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 3509361092326429524L;
	
	/**
	 * Primitive int, so an unsaved record reads 0 rather than null.
	 */
	private int autoId;
	private String contactName;
	private String siteName;
	private String siteDomain;
	private String unionName;
	private String secondaryDomain;
	private String icon;
	private String selectedGame;
	private String publicity;
	private String cooperation;
	
	private String qq;
    /**
     * Province, city and district are stored as three separate strings, and nothing here checks
     * that they belong together.
     */
    private String prov;
    private String city;
    private String dist;
    private String homeGame;		//投放游戏名称
    private String gameType;
    /**
     * isExist is a String rather than a boolean, so any text can be stored, not just true or
     * false.
     */
    private String isExist;
    private String gameSite;
    private String accountId;
    
	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}
	public String getContactName() {
		return contactName;
	}
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	public String getSiteDomain() {
		return siteDomain;
	}
	public void setSiteDomain(String siteDomain) {
		this.siteDomain = siteDomain;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	public String getSecondaryDomain() {
		return secondaryDomain;
	}
	public void setSecondaryDomain(String secondaryDomain) {
		this.secondaryDomain = secondaryDomain;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getSelectedGame() {
		return selectedGame;
	}
	public void setSelectedGame(String selectedGame) {
		this.selectedGame = selectedGame;
	}
	public String getPublicity() {
		return publicity;
	}
	public void setPublicity(String publicity) {
		this.publicity = publicity;
	}
	public String getCooperation() {
		return cooperation;
	}
	public void setCooperation(String cooperation) {
		this.cooperation = cooperation;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getProv() {
		return prov;
	}

	public void setProv(String prov) {
		this.prov = prov;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

	public String getHomeGame() {
		return homeGame;
	}

	public void setHomeGame(String homeGame) {
		this.homeGame = homeGame;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	/**
	 * Because the field is a String, the getter is getIsExist rather than isExist. Bean tools
	 * still map it to the property isExist.
	 */
	public String getIsExist() {
		return isExist;
	}

	public void setIsExist(String isExist) {
		this.isExist = isExist;
	}

	public String getGameSite() {
		return gameSite;
	}

	public void setGameSite(String gameSite) {
		this.gameSite = gameSite;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
    
}
