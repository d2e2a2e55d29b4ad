/*
 * Serializable bean for one registration-IP whitelist row: an int id, the IP string, the time it
 * was added and a remark.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;
import java.util.Date;

/**
 * 注册IP白名单 (qpextenddbs.regip_whitelist)
 */
public class WhiteList implements Serializable {

	private static final long serialVersionUID = 6733131366023003391L;

	private int id;
	private String regip;	//注册IP
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object through, so any
	 * change made to it shows in this bean.
	 */
	private Date addtime;	//添加时间
	private String desc;	//备注

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRegip() {
		return regip;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public Date getAddtime() {
		return addtime;
	}

	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
