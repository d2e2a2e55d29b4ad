/*
 * Serializable bean for one notice, holding its title, summary, body, owning union pair and
 * publish time, exposed only through getters and setters.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 公告/公文, read through XiNewsMapper. unid and childunid name the union the notice belongs to.
 */
public class News implements Serializable {

	private static final long serialVersionUID = 5208735511697263584L;

	private String id;
	private String title; // 标题
	private String synopsis; // 简介
	private String content; // 内容
	private String unid; // 联盟ID
	private String childunid; // 子联盟ID
	/**
	 * The publish time is kept as a string rather than a Date, so its format is whatever the
	 * reader supplies and no date arithmetic is done here. Sorting it as text matches time order
	 * only if the format is fixed-width.
	 */
	private String msgTime; // 发布时间, as text

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSynopsis() {
		return synopsis;
	}

	public void setSynopsis(String synopsis) {
		this.synopsis = synopsis;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getChildunid() {
		return childunid;
	}

	public void setChildunid(String childunid) {
		this.childunid = childunid;
	}

	public String getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(String msgTime) {
		this.msgTime = msgTime;
	}
}
