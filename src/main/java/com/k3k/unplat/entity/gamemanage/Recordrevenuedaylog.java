/*
 * Serializable row of revenue data per game kind and day: kindId, a Long sumScore, a Long revenue,
 * dayId, a collection timestamp and a kindName string, all held through plain accessors.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

/************************************** 盈利统计Model ************/

public class Recordrevenuedaylog implements Serializable {

	private static final long serialVersionUID = 2975613933804232226L;

	/** 主键ID *** */
	private Integer logId;

	/** 游戏ID *** */
	private Integer kindId;

	/** 盈利金币总数 *** */
	private Long sumScore;

	/** 盈利数值（％） *** */
	private Long revenue;

	/** 日志ID 20161111 *** */
	private Integer dayId;

	/** 统计日期--自动生成 *** */
	private Timestamp collectDate;


	/**
	 * kindName is set on its own, apart from kindId; the class never derives either one from the
	 * other.
	 */
	private String kindName;


	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public Integer getKindId() {
		return kindId;
	}

	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}

	public Long getSumScore() {
		return sumScore;
	}

	public void setSumScore(Long sumScore) {
		this.sumScore = sumScore;
	}

	/**
	 * revenue is a Long, so a percentage stored here has no fractional part: 12.5 cannot be held,
	 * only 12 or 13.
	 */
	public Long getRevenue() {
		return revenue;
	}

	public void setRevenue(Long revenue) {
		this.revenue = revenue;
	}

	public Integer getDayId() {
		return dayId;
	}

	public void setDayId(Integer dayId) {
		this.dayId = dayId;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

}
