/*
 * Holds a game task definition: the union, the title and notes, the game kind and server, the
 * required play time, a daily limit, the reward score, and an enable flag kept both as a Short and
 * as a text form. Accessors only store and return values, with no checks or derived fields.
 */
package com.k3k.unplat.entity.webmg;

public class GameTasks {

	private Integer id;
	private Integer unionId;
	private String titles;
	private String notes;
	private Integer kindId;
	private String gameName;
	private Integer serverId;
	/**
	 * needPlayTime and dayLimitTime are stored as given. No range check stops zero, negative or
	 * null values.
	 */
	private Integer needPlayTime;
	private Integer dayLimitTime;
	/**
	 * A Long reward value, null until setTaskScore is called.
	 */
	private Long taskScore;
	/**
	 * enable and cenable are independent. setEnable does not update cenable, so any code that
	 * shows cenable must fill it as well.
	 */
	private Short enable;
	private String cenable;

	public String getCenable() {
		return cenable;
	}
	public void setCenable(String cenable) {
		this.cenable = cenable;
	}
	public String getGameName() {
		return gameName;
	}
	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	public Integer getDayLimitTime() {
		return dayLimitTime;
	}
	public Integer getId() {
		return id;
	}
	public Integer getKindId() {
		return kindId;
	}
	public Integer getUnionId() {
		return unionId;
	}
	public Integer getServerId() {
		return serverId;
	}
	public Integer getNeedPlayTime() {
		return needPlayTime;
	}
	public String getNotes() {
		return notes;
	}
	public String getTitles() {
		return titles;
	}
	public void setDayLimitTime(Integer dayLimitTime) {
		this.dayLimitTime = dayLimitTime;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
	public void setNeedPlayTime(Integer needPlayTime) {
		this.needPlayTime = needPlayTime;
	}
	public Long getTaskScore() {
		return taskScore;
	}
	public void setNotes(String notes) {
		this.notes = notes;
	}
	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}
	public void setTitles(String titles) {
		this.titles = titles;
	}
	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}
	public Short getEnable() {
		return enable;
	}
	public void setEnable(Short enable) {
		this.enable = enable;
	}
	public void setTaskScore(Long taskScore) {
		this.taskScore = taskScore;
	}
		
}
