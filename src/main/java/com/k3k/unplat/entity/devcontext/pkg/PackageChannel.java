/*
 * Serializable bean for one packaging channel: an int id, a value string, a display text string
 * and an int platId, each reached through a plain getter and setter that does no checking.
 */
package com.k3k.unplat.entity.devcontext.pkg;

import java.io.Serializable;

/**
 * 打包系统：渠道
 */
public class PackageChannel implements Serializable{

	private static final long serialVersionUID = -7186176096813466319L;
	private int id;
	private String channelVal;
	private String channelText;
	/**
	 * platId is a primitive int, so it reads as 0 until set, and nothing here checks that it
	 * matches the id of any PackagePlatform.
	 */
	private int platId;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getChannelVal() {
		return channelVal;
	}
	public void setChannelVal(String channelVal) {
		this.channelVal = channelVal;
	}
	public String getChannelText() {
		return channelText;
	}
	public void setChannelText(String channelText) {
		this.channelText = channelText;
	}
	public int getPlatId() {
		return platId;
	}
	public void setPlatId(int platId) {
		this.platId = platId;
	}

}
