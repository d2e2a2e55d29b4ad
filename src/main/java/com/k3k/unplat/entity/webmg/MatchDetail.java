/*
 * Stores one match detail record as independent mutable fields with plain accessors. Several
 * values appear twice, once as an Integer or Short and once as a String, and the class never
 * converts or checks one against the other.
 */
package com.k3k.unplat.entity.webmg;

import java.util.Date;

public class MatchDetail {
	private Integer id;//主键
	private Integer matchid;
	private String title;
	private String intros;
	/**
	 * starttime and cstarttime, endtime and cendtime, and dateint and date are each set
	 * separately. A caller that changes one must also set its partner, or the two will disagree.
	 */
	private Integer starttime;
	private String cstarttime;
	private Integer endtime;
	private String cendtime;
	private Integer dateint;
	private String date;
	/**
	 * isactived, needsignup, signuptime and isended each have a String twin prefixed with c. Each
	 * getter returns whatever was last set, which is null until a setter runs.
	 */
	private Integer isactived;
	private String cisactived;
	private Integer needsignup;
	private String cneedsignup;
	private Integer signuptime;
	private String csignuptime;
	private Integer isended;
	private String cisended;
	/**
	 * allowaccountnum and signupnum are stored apart, and nothing here keeps signupnum at or below
	 * allowaccountnum, so any such limit must be checked by the caller.
	 */
	private Integer allowaccountnum;
	private Integer signupnum;
	/**
	 * These fields repeat MatchList's kindId, matchName, matchIntros, dates and states. MatchList
	 * keeps its id as a String, while id here is an Integer.
	 */
	private String matchTypes;//比赛类型
	private Integer kindId;//游戏kindid
	private String matchName;//比赛名称
	private String matchIntros;//简介
	private Date matchStartDate;//比赛开始时间
	private Date matchEndDate;//比赛结束时间
	/**
	 * A wrapper Short, so it may be null; unboxing it to short in a caller throws
	 * NullPointerException while it is unset.
	 */
	private Short states;
	private String cstate;
		
	public String getCsignuptime() {
		return csignuptime;
	}
	public void setCsignuptime(String csignuptime) {
		this.csignuptime = csignuptime;
	}
	public String getCisactived() {
		return cisactived;
	}
	public String getCneedsignup() {
		return cneedsignup;
	}
	public void setCisactived(String cisactived) {
		this.cisactived = cisactived;
	}
	public void setCneedsignup(String cneedsignup) {
		this.cneedsignup = cneedsignup;
	}
	public String getCisended() {
		return cisended;
	}
	public void setCisended(String cisended) {
		this.cisended = cisended;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public Integer getId() {
		return id;
	}
	public Integer getMatchid() {
		return matchid;
	}
	public Integer getStarttime() {
		return starttime;
	}
	public String getIntros() {
		return intros;
	}
	public String getTitle() {
		return title;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getEndtime() {
		return endtime;
	}
	
	public void setIntros(String intros) {
		this.intros = intros;
	}
	public void setEndtime(Integer endtime) {
		this.endtime = endtime;
	}
	public void setMatchid(Integer matchid) {
		this.matchid = matchid;
	}
	public void setStarttime(Integer starttime) {
		this.starttime = starttime;
	}
	public Integer getDateint() {
		return dateint;
	}
	public Integer getIsactived() {
		return isactived;
	}
	public void setDateint(Integer dateint) {
		this.dateint = dateint;
	}
	public Integer getIsended() {
		return isended;
	}
	public Integer getNeedsignup() {
		return needsignup;
	}
	public Integer getAllowaccountnum() {
		return allowaccountnum;
	}
	public void setIsactived(Integer isactived) {
		this.isactived = isactived;
	}
	public Integer getSignupnum() {
		return signupnum;
	}
	public Integer getSignuptime() {
		return signuptime;
	}
	public String getMatchTypes() {
		return matchTypes;
	}
	public void setAllowaccountnum(Integer allowaccountnum) {
		this.allowaccountnum = allowaccountnum;
	}
	public void setIsended(Integer isended) {
		this.isended = isended;
	}
	public void setMatchTypes(String matchTypes) {
		this.matchTypes = matchTypes;
	}
	public void setNeedsignup(Integer needsignup) {
		this.needsignup = needsignup;
	}
	public void setSignupnum(Integer signupnum) {
		this.signupnum = signupnum;
	}
	public void setSignuptime(Integer signuptime) {
		this.signuptime = signuptime;
	}
	public Date getMatchEndDate() {
		return matchEndDate;
	}
	public Date getMatchStartDate() {
		return matchStartDate;
	}
	public Integer getKindId() {
		return kindId;
	}
	public Short getStates() {
		return states;
	}
	public String getCstate() {
		return cstate;
	}
	public String getMatchIntros() {
		return matchIntros;
	}
	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
	public String getMatchName() {
		return matchName;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public void setMatchEndDate(Date matchEndDate) {
		this.matchEndDate = matchEndDate;
	}
	public void setMatchIntros(String matchIntros) {
		this.matchIntros = matchIntros;
	}
	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}
	/**
	 * The Date reference is stored as passed, not copied. Later changes the caller makes to that
	 * Date object also change this bean's start date, and the getter hands out the same object.
	 */
	public void setMatchStartDate(Date matchStartDate) {
		this.matchStartDate = matchStartDate;
	}
	public void setStates(Short states) {
		this.states = states;
	}
	public String getCendtime() {
		return cendtime;
	}
	public String getCstarttime() {
		return cstarttime;
	}
	public String getDate() {
		return date;
	}
	public void setCendtime(String cendtime) {
		this.cendtime = cendtime;
	}
	public void setCstarttime(String cstarttime) {
		this.cstarttime = cstarttime;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
}
