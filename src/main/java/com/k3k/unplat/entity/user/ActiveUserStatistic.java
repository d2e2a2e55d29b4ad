/*
 * Bean for an active-user count with kind, channel and type ids and a collection time. It also
 * holds string fields (kindid, unionid, childunionid, type, typeStr, channeldesc) plus sdate,
 * edate and DateRange. The numeric and string forms of an id are separate fields, and nothing here
 * keeps them in sync.
 */
package com.k3k.unplat.entity.user;

import java.util.Date;

public class ActiveUserStatistic{
	
	private Integer id;
	
	private Integer kid;
	
	private Integer activeuser;
	
	private Date collecttime;
	
	private Integer unid;
	
	private Integer childunid;
	
	private Integer typeid;
	
	private String sdate;
	
	private String edate;
	
	private String kindid;
	
	private String unionid;
	
	private String childunionid;
	
	private String channeldesc;
	
	private String type;
	
	private String typeStr;

	/**
	 * The capitalised field name differs from the dateRange property implied by its getter and
	 * setter. The setter assigns without "this" because its parameter differs from the field only
	 * in case.
	 */
	private String DateRange;
	
	public String getDateRange() {
		return DateRange;
	}
	public void setDateRange(String dateRange) {
		DateRange = dateRange;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getKid() {
		return kid;
	}
	public void setKid(Integer kid) {
		this.kid = kid;
	}
	public Integer getActiveuser() {
		return activeuser;
	}
	public void setActiveuser(Integer activeuser) {
		this.activeuser = activeuser;
	}
	public Date getCollecttime() {
		return collecttime;
	}
	public void setCollecttime(Date collecttime) {
		this.collecttime = collecttime;
	}
	public String getSdate() {
		return sdate;
	}
	public void setSdate(String sdate) {
		this.sdate = sdate;
	}
	public String getEdate() {
		return edate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}


	public String getKindid() {
		return kindid;
	}

	/**
	 * Writes the String kindid, not the Integer kid, which has its own setter.
	 */
	public void setKindid(String kind) {
		this.kindid = kind;
	}

	public String getUnionid() {
		return unionid;
	}
	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	public String getChildunionid() {
		return childunionid;
	}
	public void setChildunionid(String childunionid) {
		this.childunionid = childunionid;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getChanneldesc() {
		return channeldesc;
	}
	public void setChanneldesc(String channeldesc) {
		this.channeldesc = channeldesc;
	}
	public String getTypeStr() {
		return typeStr;
	}
	public void setTypeStr(String typeStr) {
		this.typeStr = typeStr;
	}
	public Integer getUnid() {
		return unid;
	}
	/**
	 * Writes unid. Under JavaBeans naming this setter belongs to a property called unidid, so
	 * tools that pair getters and setters by name see unid as read-only.
	 */
	public void setUnidid(Integer unid) {
		this.unid = unid;
	}
	public Integer getChildunid() {
		return childunid;
	}
	public void setChildunid(Integer childunid) {
		this.childunid = childunid;
	}
	public Integer getTypeid() {
		return typeid;
	}
	public void setTypeid(Integer typeid) {
		this.typeid = typeid;
	}
}
