/*
 * Serializable bean for one reward record of a top-up activity. It holds who paid, which activity,
 * when and how much, the coins granted, a status code and a machine serial. Every field except
 * paydate is a String, so fee, score and status have no numeric type and are stored as written.
 * Getters return fields unchanged.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * 充值活动奖励记录 (mbactivitieslog). activityTitle and activityContent come from the joined
 * mbactivities row; udid is the machineserial column.
 */
public class ActivityLog implements Serializable {

	private static final long serialVersionUID = 4170325896519046531L;

	private String id;
	private String userid; // 玩家ID
	private String activityid; // 活动ID
	private String activityTitle; // 活动标题
	private String activityContent; // 活动内容
	private Date paydate; // 充值时间
	/**
	 * Fee and reward are text, so summing them needs parsing, and a blank or non-numeric value
	 * fails at that parsing step, not here.
	 */
	private String payfee; // 充值金额
	private String score; // 奖励金币
	/**
	 * The status is text, so test it with "3".equals(status), which also copes with a null status.
	 */
	private String status; // 3: 奖励已发送
	private String udid; // 机器码

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getActivityid() {
		return activityid;
	}

	public void setActivityid(String activityid) {
		this.activityid = activityid;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public String getActivityContent() {
		return activityContent;
	}

	public void setActivityContent(String activityContent) {
		this.activityContent = activityContent;
	}

	public Date getPaydate() {
		return paydate;
	}

	public void setPaydate(Date paydate) {
		this.paydate = paydate;
	}

	public String getPayfee() {
		return payfee;
	}

	public void setPayfee(String payfee) {
		this.payfee = payfee;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}
}
