/*
 * Holds one log entry for a change to a platform account binding: the operation code, user, game,
 * account, channel, the values before and after, a note, a confirmation flag and a time. The two
 * constructors differ only in whether notes and states are filled. Neither constructor sets
 * autoId, which is reached only through setAutoId. All fields are boxed types, so anything unset
 * is null.
 */
package com.k3k.unplat.entity.qploggers;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 修改平台账号信息日志
 *
 */
public class Recordupdateaccountsinfolog implements Serializable {
	
	/**
	 * Fixed so that earlier serialized instances still deserialize; changing it breaks reading
	 * them back.
	 */
	private static final long serialVersionUID = -6361913406590692393L;
	
	/** 自增id :  auto_id */
	private Integer autoId;
	/** 操作类型1:解绑,2绑定 3换绑 :  update_type */
	private Short updateType;
	/** 用户id :  user_id */
	private Long userId;
	/** 游戏id :  game_id */
	private Long gameId;
	/** 平台账号 :  accounts */
	private String accounts;
	/** 渠道id :  union_id */
	private Integer unionId;
	/** 变更前的值 :  old_values */
	private String oldValues;
	/** 变更后的值 :  new_values */
	private String newValues;
	/** 备注 :  notes */
	private String notes;
	/** 状态(0未确认,1已确认) :  states */
	private Boolean states;
	/** 更新时间 :  collect_date */
	private Timestamp collectDate;
	

	/**
	 * Leaves every field null, for code that builds the object and then uses the setters.
	 */
	public Recordupdateaccountsinfolog() {
	}

	/**
	 * Omits notes and states, so both stay null along with autoId; for example, passing (short) 3
	 * with an old and a new account value records a rebind whose confirmation state is unset.
	 */
	public Recordupdateaccountsinfolog(Short updateType, Long userId,
			Long gameId, String accounts, Integer unionId,
			String oldValues, String newValues, Timestamp collectDate) {
		this.updateType = updateType;
		this.userId = userId;
		this.gameId = gameId;
		this.accounts = accounts;
		this.unionId = unionId;
		this.oldValues = oldValues;
		this.newValues = newValues;
		this.collectDate = collectDate;
	}

	/**
	 * Same as the eight-argument form plus notes and states; autoId is still left null.
	 */
	public Recordupdateaccountsinfolog(Short updateType, Long userId,
			Long gameId, String accounts, Integer unionId,
			String oldValues, String newValues, String notes, Boolean states,
			Timestamp collectDate) {
		this.updateType = updateType;
		this.userId = userId;
		this.gameId = gameId;
		this.accounts = accounts;
		this.unionId = unionId;
		this.oldValues = oldValues;
		this.newValues = newValues;
		this.notes = notes;
		this.states = states;
		this.collectDate = collectDate;
	}

	/**
	 * 自增id
	 */
	public Integer getAutoId() {
		return autoId;
	}

	/**
	 * 自增id
	 */
	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	/**
	 * 操作类型1:解绑,2绑定 3换绑
	 */
	public Short getUpdateType() {
		return updateType;
	}

	/**
	 * 操作类型1:解绑,2绑定 3换绑
	 */
	public void setUpdateType(Short updateType) {
		this.updateType = updateType;
	}

	/**
	 * 用户id
	 */
	public Long getUserId() {
		return userId;
	}

	/**
	 * 用户id
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}

	/**
	 * 游戏id
	 */
	public Long getGameId() {
		return gameId;
	}

	/**
	 * 游戏id
	 */
	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	/**
	 * 平台账号
	 */
	public String getAccounts() {
		return accounts;
	}

	/**
	 * 平台账号
	 */
	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	/**
	 * 渠道id
	 */
	public Integer getUnionId() {
		return unionId;
	}

	/**
	 * 渠道id
	 */
	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	/**
	 * 变更前的值
	 */
	public String getOldValues() {
		return oldValues;
	}

	/**
	 * 变更前的值
	 */
	public void setOldValues(String oldValues) {
		this.oldValues = oldValues;
	}

	/**
	 * 变更后的值
	 */
	public String getNewValues() {
		return newValues;
	}

	/**
	 * 变更后的值
	 */
	public void setNewValues(String newValues) {
		this.newValues = newValues;
	}

	/**
	 * 备注
	 */
	public String getNotes() {
		return notes;
	}

	/**
	 * 备注
	 */
	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * 状态(0未确认,1已确认)
	 */
	public Boolean getStates() {
		return states;
	}

	/**
	 * 状态(0未确认,1已确认)
	 */
	public void setStates(Boolean states) {
		this.states = states;
	}

	/**
	 * 更新时间
	 */
	public Timestamp getCollectDate() {
		return collectDate;
	}

	/**
	 * 更新时间
	 */
	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

}
