/*
 * Serializable bean for one advertisement entry: an int id, union, child-union and game ids kept
 * as strings, and the image address.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * 广告管理
 */
public class ADManage implements Serializable {

	private static final long serialVersionUID = 4590918294016240934L;

	private int id;
	private String unid;	//联盟ID
	private String childunid;	//子联盟ID
	private String kindid;	//游戏ID
	/**
	 * All ids here are strings, so setting them involves no numeric check, and the image address
	 * is stored exactly as passed.
	 */
	private String imgUrl;	//广告图片地址

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
