/*
 * Plain bean for one prop award setting of a union and child union: which prop, as a propid number
 * and a prop name, four per-event quantities and an add time. The quantities are primitive ints,
 * so an unset quantity reads 0 and looks the same as an explicit zero award.
 */
package com.k3k.unplat.entity.devcontext;

import java.util.Date;

public class WeChatAward {
	private int id;
	private String unid;
	private String childunid;
	/**
	 * propid and prop are independent fields; setting one does not update the other.
	 */
	private int propid;
	private String prop;
	private int regpropnum;    // 注册时送
	private int sharepropnum;  // 微信分享送
	private int recpropnum;    // 推荐送
	private int recregpropnum; // 推荐注册送
	/**
	 * A Date here, while WeChatShare keeps its addtime as a String.
	 */
	private Date addtime;
	
	public Date getAddtime() {
		return addtime;
	}
	public String getChildunid() {
		return childunid;
	}
	public int getId() {
		return id;
	}
	public int getPropid() {
		return propid;
	}
	public int getRecpropnum() {
		return recpropnum;
	}
	public int getRecregpropnum() {
		return recregpropnum;
	}
	public int getRegpropnum() {
		return regpropnum;
	}
	public int getSharepropnum() {
		return sharepropnum;
	}
	public String getUnid() {
		return unid;
	}
	public String getProp() {
		return prop;
	}
	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}
	public void setChildunid(String childunid) {
		this.childunid = childunid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setProp(String prop) {
		this.prop = prop;
	}
	public void setPropid(int propid) {
		this.propid = propid;
	}
	public void setRecpropnum(int recpropnum) {
		this.recpropnum = recpropnum;
	}
	public void setRecregpropnum(int recregpropnum) {
		this.recregpropnum = recregpropnum;
	}
	public void setRegpropnum(int regpropnum) {
		this.regpropnum = regpropnum;
	}
	public void setSharepropnum(int sharepropnum) {
		this.sharepropnum = sharepropnum;
	}
	public void setUnid(String unid) {
		this.unid = unid;
	}
	
}
