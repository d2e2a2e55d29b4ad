/*
 * A bean of one score row with Long score and revenue and a Date createtime, all null until set.
 */
package com.k3k.unplat.entity;

import java.util.Date;

/**
 * 分数分析
 * Score and revenue of one user in one kind at one time. isandroid: 0 普通玩家, 1 机器人, 2 台费.
 */
public class ScoreAnalysis {

	private Integer userid;
	private Integer kindid;
	private Date createtime;
	private Long score;
	private Long revenue;
	/**
	 * isandroid is an Integer code with three values, not a boolean. Because 2 marks a table-fee
	 * row, a robot test must compare with 1, not with any non-zero value.
	 */
	private Integer isandroid;

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public Integer getKindid() {
		return kindid;
	}

	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}

	public Date getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Date createtime) {
		this.createtime = createtime;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Long getRevenue() {
		return revenue;
	}

	public void setRevenue(Long revenue) {
		this.revenue = revenue;
	}

	public Integer getIsandroid() {
		return isandroid;
	}

	public void setIsandroid(Integer isandroid) {
		this.isandroid = isandroid;
	}
}
