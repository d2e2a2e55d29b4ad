/*
 * Serializable bean for an online-user count with kind, channel and type ids, a creation time, a
 * total, and max and min values. It also holds string fields for dates, ids, channel description,
 * type, dateid and date range. The numeric and string forms of an id are unlinked fields. The
 * setters for totalnum, max and min take a different type from the field they write.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.util.Date;

public class OnlineUserStatistic implements Serializable{
	
	private Integer id;
	
	private Integer kid;
	
	private Integer onlineuser;
	
	private Integer unid;
	
	private Integer childunid;
	
	private Integer typeid;
	
	private Date createtime;
	
	private Integer totalnum;
	
	/**
	 * max and min are primitive ints, so they start at 0 rather than null, unlike the Integer
	 * fields.
	 */
	private int max;

	private int min;
	
	private String sdate;
	
	private String edate;
	
	private String kindid;
	
	private String unionid;
	
	private String childunionid;
	
	private String channeldesc;
	
	private String type;
	
	private String typeStr;
	
	private String dateid;
	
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
	public String getDateid() {
		return dateid;
	}
	public void setDateid(String dateid) {
		this.dateid = dateid;
	}
	public Integer getKid() {
		return kid;
	}
	/**
	 * Despite its parameter name, this writes kid. The String field kindid is set only through
	 * setKindid.
	 */
	public void setKid(Integer kindid) {
		this.kid = kindid;
	}
	public Integer getOnlineuser() {
		return onlineuser;
	}
	public void setOnlineuser(Integer onlineuser) {
		this.onlineuser = onlineuser;
	}
	
	public Date getCreatetime() {
		return createtime;
	}
	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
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
	 * Writes unid. By JavaBeans naming this setter forms a property called unidid, so
	 * name-matching tools treat unid as read-only.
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
	public Integer getTotalnum() {
		return totalnum;
	}
	/**
	 * Takes a primitive int, so totalnum starts as null but cannot be set back to null through
	 * this setter.
	 */
	public void setTotalnum(int totalnum) {
		this.totalnum = totalnum;
	}
	public Integer getMax() {
		return max;
	}
	/**
	 * Auto-unboxes into the int field, so passing null throws NullPointerException. The getter
	 * boxes the stored int and never returns null.
	 */
	public void setMax(Integer max) {
		this.max = max;
	}
	public Integer getMin() {
		return min;
	}
	/**
	 * Follows the same unboxing rule as setMax: null throws NullPointerException, and min defaults
	 * to 0.
	 */
	public void setMin(Integer min) {
		this.min = min;
	}
}
