/*
 * Serializable record of one reward paid to a player for a task. It copies the reward amounts,
 * adds the award time, and carries the task's content alongside for display. Only getters and
 * setters exist.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * 任务奖励记录 (mbtasklog); taskContent is the joined mbtask content.
 */
public class Tasklog implements Serializable {

	private static final long serialVersionUID = 8092641755379120356L;

	private String id;
	private String taskid; // 任务ID
	private String taskContent; // 任务内容
	/**
	 * The four reward fields mirror those of Task and are likewise strings, so they are stored as
	 * given without numeric checks.
	 */
	private String giftscore; // 奖励金币
	private String giftvip; // 奖励VIP
	private String giftday; // VIP天数
	private String giftexp; // 奖励经验
	private String userid; // 玩家ID
	/**
	 * The award time Date is kept and returned by reference, not copied.
	 */
	private Date awardtime; // 奖励时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getTaskContent() {
		return taskContent;
	}

	public void setTaskContent(String taskContent) {
		this.taskContent = taskContent;
	}

	public String getGiftscore() {
		return giftscore;
	}

	public void setGiftscore(String giftscore) {
		this.giftscore = giftscore;
	}

	public String getGiftvip() {
		return giftvip;
	}

	public void setGiftvip(String giftvip) {
		this.giftvip = giftvip;
	}

	public String getGiftday() {
		return giftday;
	}

	public void setGiftday(String giftday) {
		this.giftday = giftday;
	}

	public String getGiftexp() {
		return giftexp;
	}

	public void setGiftexp(String giftexp) {
		this.giftexp = giftexp;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public Date getAwardtime() {
		return awardtime;
	}

	public void setAwardtime(Date awardtime) {
		this.awardtime = awardtime;
	}
}
