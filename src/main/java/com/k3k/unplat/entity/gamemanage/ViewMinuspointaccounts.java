package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 负分用户
 * One row of the view of accounts whose points went below zero. It is only sent to the page as JSON;
 * userCate is the user category the list filters on.
 */
public class ViewMinuspointaccounts implements Serializable {

	private static final long serialVersionUID = -3068456490886225905L;

	/** 用户ID */
	private Long userId;
	/** 游戏ID */
	private Long gameId;
	/** 帐号 */
	private String account;
	/** 昵称 */
	private String nickName;
	/** 用户类别 */
	private Integer userCate;
	/** 当前分数 */
	private Long score;
	/** 最后登录时间 */
	private Timestamp lastLogonDate;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGameId() {
		return gameId;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getUserCate() {
		return userCate;
	}

	public void setUserCate(Integer userCate) {
		this.userCate = userCate;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Timestamp getLastLogonDate() {
		return lastLogonDate;
	}

	public void setLastLogonDate(Timestamp lastLogonDate) {
		this.lastLogonDate = lastLogonDate;
	}
}
