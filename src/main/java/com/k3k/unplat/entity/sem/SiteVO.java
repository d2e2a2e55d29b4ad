/*
 * Serializable bean for one promotion site: its name, domain, owning union with that union's name,
 * and its statistics code. All are held as strings with plain accessors.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 推广网站
 */
public class SiteVO implements Serializable {

	private static final long serialVersionUID = -2716384420910382745L;

	/**
	 * Kept as text; a blank value marks a site that is not saved yet.
	 */
	private String autoId;	//网站ID
	private String siteName;	//网站名称
	private String siteDomain;	//网站域名
	private String unionId;	//联盟ID
	/**
	 * unionName is a display value beside unionId, and setting one does not update the other.
	 */
	private String unionName;	//联盟名称
	/**
	 * Stored verbatim as a string, with no length or format check.
	 */
	private String statisCode;	//统计代码

	public String getAutoId() {
		return autoId;
	}

	public void setAutoId(String autoId) {
		this.autoId = autoId;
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

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getStatisCode() {
		return statisCode;
	}

	public void setStatisCode(String statisCode) {
		this.statisCode = statisCode;
	}

}
