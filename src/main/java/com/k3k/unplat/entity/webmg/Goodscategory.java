/*
 * Carries one goods category record: an Integer id, sortid and topcateid plus a name, all nullable
 * and set only through plain accessors.
 */
package com.k3k.unplat.entity.webmg;

public class Goodscategory {
	private Integer id;
	/**
	 * Same field name as the one in GoodsList, though nothing here copies values between the two.
	 */
	private String  goodcatename;
	private Integer sortid;
	private Integer topcateid;
	
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getId() {
		return id;
	}
	public Integer getSortid() {
		return sortid;
	}
	public Integer getTopcateid() {
		return topcateid;
	}
	public String getGoodcatename() {
		return goodcatename;
	}
	public void setGoodcatename(String goodcatename) {
		this.goodcatename = goodcatename;
	}
	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}
	public void setTopcateid(Integer topcateid) {
		this.topcateid = topcateid;
	}
}
