/*
 * Holds a game category: id, name and sort id, all kept as Strings with plain accessors.
 */
package com.k3k.unplat.entity.webmg;

public class Gamecate {
	private String id;
	private String categoryname;
	/**
	 * Because it is a String, text comparison puts "10" before "9".
	 */
	private String sortid;
	public void setId(String id) {
		this.id = id;
	}
	public String getId() {
		return id;
	}
	public String getSortid() {
		return sortid;
	}
	public String getCategoryname() {
		return categoryname;
	}
	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}	
}
