/*
 * Holds one game's hall entry as a plain serializable bean with no derived values. It covers the
 * ids, directory and picture, update address, interface and versions, download address, release
 * channel and display flags.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

public class GameHallInfo implements Serializable {

	private static final long serialVersionUID = 3815344208730014972L;
	
	/**
	 * id
	 */
	private String hid;
	
	/**
	 * 游戏名字
	 */
	private String gameName;
	
	/**
	 * 游戏kindid
	 */
	private String kindid;
	
	/**
	 * unid
	 */
	private String unid;
	
	/**
	 * 子unid
	 */
	private String childunid;
	
	/**
	 * 游戏目录名
	 */
	private String directory;
	
	/**
	 * 游戏图片
	 */
	private String pic;
	
	/**
	 * 更新地址
	 */
	private String hUpdateUrl;
	
	/**
	 * 更新接口
	 */
	private String hUpdateItf;
	
	/**
	 * 当前版本
	 */
	private String hVersion;
	
	/**
	 * 当前最新版本
	 */
	private String hLatestVersion;
	
	/**
	 * 下载地址
	 */
	private String hDwUrl;
	
	/**
	 * 发布渠道
	 */
	private String channel;
	
	
	/**
	 * 是否在大厅菜单显示
	 */
	private String isShowHall;
	
	/**
	 * 游戏是否为推荐
	 */
	private String isHot;
	
	/**
	 * 是否有赛事模块
	 */
	private String haveMatch;
	

	public String getHid() {
		return hid;
	}

	public void setHid(String hid) {
		this.hid = hid;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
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

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Accessor names keep the lower-case h after get, so bean introspection derives the property
	 * hUpdateUrl, the same as the field. The other h-prefixed accessors follow the same rule, and
	 * renaming them to gethX with a capital H would change the property names.
	 */
	public String gethUpdateUrl() {
		return hUpdateUrl;
	}

	public void sethUpdateUrl(String hUpdateUrl) {
		this.hUpdateUrl = hUpdateUrl;
	}

	/**
	 * hVersion and hLatestVersion are stored independently; nothing in this class compares them or
	 * keeps them in order.
	 */
	public String gethVersion() {
		return hVersion;
	}

	public void sethVersion(String hVersion) {
		this.hVersion = hVersion;
	}

	/**
	 * isShowHall, isHot and haveMatch are all strings, so any value is accepted and none is
	 * interpreted here.
	 */
	public String getIsShowHall() {
		return isShowHall;
	}

	public void setIsShowHall(String isShowHall) {
		this.isShowHall = isShowHall;
	}

	public String getDirectory() {
		return directory;
	}

	public void setDirectory(String directory) {
		this.directory = directory;
	}

	public String gethUpdateItf() {
		return hUpdateItf;
	}

	public void sethUpdateItf(String hUpdateItf) {
		this.hUpdateItf = hUpdateItf;
	}

	public String gethLatestVersion() {
		return hLatestVersion;
	}

	public void sethLatestVersion(String hLatestVersion) {
		this.hLatestVersion = hLatestVersion;
	}

	public String gethDwUrl() {
		return hDwUrl;
	}

	public void sethDwUrl(String hDwUrl) {
		this.hDwUrl = hDwUrl;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getIsHot() {
		return isHot;
	}

	public void setIsHot(String isHot) {
		this.isHot = isHot;
	}

	public String getHaveMatch() {
		return haveMatch;
	}

	public void setHaveMatch(String haveMatch) {
		this.haveMatch = haveMatch;
	}
}
