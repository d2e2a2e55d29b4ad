/*
 * Serializable bean for one task definition: its content and completion condition, its kind and
 * play type, the game it runs in, the rewards paid on completion and the jump target. All values
 * are strings, including the reward amounts and the icon id. The enum-like fields hold EnumVar
 * codes rather than enum instances.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 任务 (mbtask); gameText comes from the joined mbgames row.
 */
public class Task implements Serializable {

	private static final long serialVersionUID = -6919043308256127474L;

	private String taskid;
	private String content; // 任务内容
	private String type; // 任务类型, EnumVar.TaskType
	private String taskType; // 玩法类型, EnumVar.TaskPlayType
	private String complete; // 完成条件
	private String kindid; // 游戏ID
	private String gameText; // 游戏名称
	/**
	 * Reward fields are text, and giftday pairs with giftvip as the number of VIP days. None of
	 * them is parsed or checked here.
	 */
	private String giftscore; // 奖励金币
	private String giftvip; // 奖励VIP
	private String giftday; // VIP天数
	private String giftexp; // 奖励经验
	private String iconid; // 图标
	/**
	 * Stored as a string code from EnumVar.TaskTODO, not as the enum itself, so an unknown code is
	 * not rejected on set.
	 */
	private String todo; // 跳转, EnumVar.TaskTODO
	/**
	 * The property is named planTaskId while the column is plan_taskid, so a mapping that matches
	 * names exactly would not fill it.
	 */
	private String planTaskId; // 计划任务ID (column plan_taskid)

	public String getTaskid() {
		return taskid;
	}

	public void setTaskid(String taskid) {
		this.taskid = taskid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}

	public String getComplete() {
		return complete;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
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

	public String getIconid() {
		return iconid;
	}

	public void setIconid(String iconid) {
		this.iconid = iconid;
	}

	public String getTodo() {
		return todo;
	}

	public void setTodo(String todo) {
		this.todo = todo;
	}

	public String getPlanTaskId() {
		return planTaskId;
	}

	public void setPlanTaskId(String planTaskId) {
		this.planTaskId = planTaskId;
	}
}
