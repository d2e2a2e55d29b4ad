/*
 * A bean of one locked-user row plus fields copied in from other tables. kindid, serverid and
 * regplat are primitive ints and read 0 when they are not filled. userid, score, insurescore,
 * unionid and childunid are wrappers and stay null when they are not filled.
 */
package com.k3k.unplat.entity;

import java.util.Date;

/**
 * 游戏锁表（qpmoney.gamescorelocker）：在游戏中的用户
 *
 * GamescoreLockerMapper.findPage also fills score, insurescore (qpmoney.gamescoreinfo) and unionid,
 * childunid, machineserial, regplat (qpaccounts.accountslogin) from joined rows.
 */
public class GamescoreLocker {

	/**
	 * 用户的数字id
	 */
	private Long userid;

	/**
	 * 游戏类型编号
	 */
	private int kindid;

	/**
	 * 房间编号
	 */
	private int serverid;

	/**
	 * IP地址
	 */
	private String clientip;

	/**
	 * 锁定时间
	 */
	private Date collectdate;

	/**
	 * 保险柜游戏币
	 */
	private Long insurescore;

	/**
	 * 游戏币
	 */
	private Long score;

	/**
	 * 联运商ID
	 */
	private Integer unionid;

	/**
	 * 渠道号（OldUnionID）
	 */
	private Integer childunid;

	/**
	 * 机器码
	 */
	private String machineserial;

	/**
	 * 注册平台
	 */
	private int regplat;

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public int getKindid() {
		return kindid;
	}

	public void setKindid(int kindid) {
		this.kindid = kindid;
	}

	public int getServerid() {
		return serverid;
	}

	public void setServerid(int serverid) {
		this.serverid = serverid;
	}

	public String getClientip() {
		return clientip;
	}

	public void setClientip(String clientip) {
		this.clientip = clientip;
	}

	public Date getCollectdate() {
		return collectdate;
	}

	public void setCollectdate(Date collectdate) {
		this.collectdate = collectdate;
	}

	/**
	 * insurescore and score are separate balances. A total must add both and handle null: score
	 * 500 with a null insurescore needs a null check before it sums to 500.
	 */
	public Long getInsurescore() {
		return insurescore;
	}

	public void setInsurescore(Long insurescore) {
		this.insurescore = insurescore;
	}

	public Long getScore() {
		return score;
	}

	public void setScore(Long score) {
		this.score = score;
	}

	public Integer getUnionid() {
		return unionid;
	}

	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}

	public Integer getChildunid() {
		return childunid;
	}

	public void setChildunid(Integer childunid) {
		this.childunid = childunid;
	}

	public String getMachineserial() {
		return machineserial;
	}

	public void setMachineserial(String machineserial) {
		this.machineserial = machineserial;
	}

	/**
	 * regplat is an int here but a Short in AccountsLogin. Copying between them needs a cast, and
	 * a null Short must be checked before it is copied.
	 */
	public int getRegplat() {
		return regplat;
	}

	public void setRegplat(int regplat) {
		this.regplat = regplat;
	}

}
