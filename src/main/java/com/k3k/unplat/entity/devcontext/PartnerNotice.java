/*
 * Plain, non-Serializable bean for a notice owned by a union, optionally narrowed to a child union
 * and a game kind. Start and end times are strings, while createtime is a java.util.Date, so any
 * parsing or comparison of the display window happens outside this class.
 */
package com.k3k.unplat.entity.devcontext;

import java.util.Date;

/**
 * 工会（上级和子级）公告实体类
 */
public class PartnerNotice {
	/**
	 * id and noticetype are primitive ints, so an unset noticetype reads 0 and cannot be told
	 * apart from type 0.
	 */
	private int id;
	private String unionid;			//公告所属工会id
	private String childunionid;	//子级工会id（可为空）
	private String kindid;			//游戏id（可为空）
	/**
	 * Kept as text; this class does no format check and no ordering check between starttime and
	 * endtime.
	 */
	private String starttime;		//公告开始时间
	private String endtime;			//公告结束时间
	private String notice;			//公告内容
	private int noticetype;   		//公告类型（0：普通公告，1：房间公告，2：官方公告）
	private Date createtime;        //公告添加时间
	private String writer;        //公告录入人
	
	public Date getCreatetime() {
		return createtime;
	}

	public int getId() {
		return id;
	}
	
	public int getNoticetype() {
		return noticetype;
	}

	public String getChildunionid() {
		return childunionid;
	}

	public String getEndtime() {
		return endtime;
	}
	
	public String getKindid() {
		return kindid;
	}

	public String getNotice() {
		return notice;
	}

	public String getStarttime() {
		return starttime;
	}

	public String getUnionid() {
		return unionid;
	}
	
	public String getWriter() {
		return writer;
	}
	
	public void setChildunionid(String childunionid) {
		this.childunionid = childunionid;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setKindid(String kindid) {
		this.kindid = kindid;
	}
	public void setNotice(String notice) {
		this.notice = notice;
	}
	public void setNoticetype(int noticetype) {
		this.noticetype = noticetype;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	public void setWriter(String writer) {
		this.writer = writer;
	}
}
