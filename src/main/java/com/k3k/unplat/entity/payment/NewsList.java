/*
 * Carries one news article: its text, author, category and game links, time added, title colour
 * and several integer flags and counters, each through a plain getter and setter with no checks.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 新闻实体
 */
public class NewsList implements Serializable {
	private static final long serialVersionUID = -7367491966717548627L;
	/**
	 * 主键
	 */
	private Integer id;
	/**
	 * 新闻标题
	 */
	private String title;
	/**
	 * 新闻内容
	 */
	private String contents;
	/**
	 * 作者
	 */
	private String author;
	/**
	 * 新闻分类ID
	 */
	private Integer categoryid;
	/**
	 * 关联游戏id
	 */
	private Integer gameid;
	/**
	 * 新闻添加时间
	 */
	private Timestamp addtimes;
	/**
	 * 标题颜色
	 */
	private String titlecolor;
	/**
	 * 允许删除
	 */
	private Integer allowdel;
	/**
	 * （点击数）热门
	 */
	private Integer hots;
	/**
	 * （是否推荐）
	 */
	private Integer commends;
	/**
	 * （审核）
	 */
	private Integer auditing;
	/**
	 * 新闻关联图片附件id
	 */
	private String uploadfileids;

	/**
	 * Every numeric field uses Integer, not int, so any of them can be null, and unboxing an unset
	 * value such as getHots() into an int throws NullPointerException.
	 */
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Integer getCategoryid() {
		return categoryid;
	}

	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}

	public Integer getGameid() {
		return gameid;
	}

	public void setGameid(Integer gameid) {
		this.gameid = gameid;
	}

	/**
	 * Returns the stored Timestamp itself, and setAddtimes stores the caller's object as given.
	 * Timestamp is mutable, so a change made through either reference shows up in this entity.
	 */
	public Timestamp getAddtimes() {
		return addtimes;
	}

	public void setAddtimes(Timestamp addtimes) {
		this.addtimes = addtimes;
	}

	public String getTitlecolor() {
		return titlecolor;
	}

	public void setTitlecolor(String titlecolor) {
		this.titlecolor = titlecolor;
	}

	public Integer getAllowdel() {
		return allowdel;
	}

	public void setAllowdel(Integer allowdel) {
		this.allowdel = allowdel;
	}

	public Integer getHots() {
		return hots;
	}

	public void setHots(Integer hots) {
		this.hots = hots;
	}

	public Integer getCommends() {
		return commends;
	}

	public void setCommends(Integer commends) {
		this.commends = commends;
	}

	public Integer getAuditing() {
		return auditing;
	}

	public void setAuditing(Integer auditing) {
		this.auditing = auditing;
	}

	/**
	 * Keeps the attachment ids as one String that this class never splits or parses, so its format
	 * is set by whoever writes it.
	 */
	public String getUploadfileids() {
		return uploadfileids;
	}

	public void setUploadfileids(String uploadfileids) {
		this.uploadfileids = uploadfileids;
	}

}
