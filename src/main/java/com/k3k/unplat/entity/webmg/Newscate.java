/*
 * Holds catename with id and topid, all as Strings, so callers compare ids with equals rather than
 * ==.
 */
package com.k3k.unplat.entity.webmg;

public class Newscate {
	
	private String id;
	private String catename;
	private String topid;
	public String getId() {
		return id;
	}
	public String getTopid() {
		return topid;
	}
	public String getCatename() {
		return catename;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTopid(String topid) {
		this.topid = topid;
	}
}
