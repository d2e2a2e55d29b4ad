/*
 * Holds a game's introduction content: kind id, title, keywords, description, rules text, click
 * count and a download URL, with plain accessors only.
 */
package com.k3k.unplat.entity.webmg;

public class Gameintros {
	private Integer kindid;
	private String title;
	private String keywords;
	private String description;
	private String gamerules;
	/**
	 * A boxed Integer that is null when unset. There is no increment method, so setClicknum
	 * replaces the whole count.
	 */
	private Integer clicknum;
	private String downurl;
	public Integer getClicknum() {
		return clicknum;
	}
	public Integer getKindid() {
		return kindid;
	}
	public String getDescription() {
		return description;
	}
	public String getGamerules() {
		return gamerules;
	}
	public String getDownurl() {
		return downurl;
	}
	public String getKeywords() {
		return keywords;
	}
	public String getTitle() {
		return title;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setGamerules(String gamerules) {
		this.gamerules = gamerules;
	}
	public void setClicknum(Integer clicknum) {
		this.clicknum = clicknum;
	}
	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}
	public void setTitle(String title) {
		this.title = title;
	}	
}
