/*
 * Holds one coin income record merged from several log tables: time, user, amount, source type,
 * game id and nickname. As a Filter subclass, the same object carries the list search input
 * through the inherited state.
 */
package com.k3k.unplat.entity.user;

import com.k3k.unplat.common.Filter;

import java.sql.Timestamp;

/**
 * 用户游戏币收入记录 实体（多个日志表的合并结果）
 *
 * Also the list filter: userid (required) and type narrow the search.
 */
public class RecordGiftScore extends Filter {

	/**
	 * 记录时间
	 */
	private Timestamp actiontime;

	/**
	 * 用户自动编号
	 */
	private String userid;

	/**
	 * 游戏币
	 */
	private Long score;

	/**
	 * 来源类型
	 */
	private String type;

	/**
	 * 游戏ID
	 */
	private String gameid;

	/**
	 * 玩家昵称
	 */
	private String nickName;

	public Timestamp getActiontime() {
		return actiontime;
	}

	public void setActiontime(Timestamp actiontime) {
		this.actiontime = actiontime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	/**
	 * A boxed Long that is null when unset; unboxing it without a check throws
	 * NullPointerException.
	 */
	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	/**
	 * The source type is kept as text. No fixed set of values is enforced here.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

}
