/*
 * Holds one row of a match listing: match and game names, an intro, start and end dates, and a
 * Short state with its String form, all behind plain accessors with no checks.
 */
package com.k3k.unplat.entity.webmg;

import java.util.Date;

public class MatchList {
	/**
	 * Unlike the Integer id in MatchDetail, this id is a String, so matching the two needs a
	 * conversion.
	 */
	private String id;//主键
	private Integer kindId;//游戏kindid
	private String matchName;//比赛名称
	private String gameName;//游戏名称
	private String matchIntros;//简介
	private Date matchStartDate;//比赛开始时间
	private Date matchEndDate;//比赛结束时间
	/**
	 * states and cstate are set independently, and neither setter updates the other.
	 */
	private Short states;
	private String cstate;
	
	public Date getMatchEndDate() {
		return matchEndDate;
	}
	public String getId() {
		return id;
	}
	public Date getMatchStartDate() {
		return matchStartDate;
	}
	public Integer getKindId() {
		return kindId;
	}
	public String getMatchIntros() {
		return matchIntros;
	}
	public String getMatchName() {
		return matchName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
	public void setMatchEndDate(Date matchEndDate) {
		this.matchEndDate = matchEndDate;
	}
	public Short getStates() {
		return states;
	}
	public void setMatchIntros(String matchIntros) {
		this.matchIntros = matchIntros;
	}
	public void setMatchName(String matchName) {
		this.matchName = matchName;
	}
	/**
	 * Stores the caller's Date object itself, so mutating it afterwards changes the value this
	 * bean returns.
	 */
	public void setMatchStartDate(Date matchStartDate) {
		this.matchStartDate = matchStartDate;
	}
	public void setStates(Short states) {
		this.states = states;
	}
	public String getCstate() {
		return cstate;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	
}
