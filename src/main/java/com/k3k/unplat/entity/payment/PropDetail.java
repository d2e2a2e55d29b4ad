package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 兑换审核详情: the count, sum and largest amount of the player's paid orders in one game (mbpaylist,
 * tradestatus 1), shown beside an exchange request.
 */
public class PropDetail implements Serializable {

	private static final long serialVersionUID = 1946025503178842469L;

	private String userId; // 玩家ID
	private String kindId; // 游戏ID
	private int pnum; // 充值次数
	private int psum; // 充值总额
	private int pmax; // 单笔最大充值

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public int getPnum() {
		return pnum;
	}

	public void setPnum(int pnum) {
		this.pnum = pnum;
	}

	public int getPsum() {
		return psum;
	}

	public void setPsum(int psum) {
		this.psum = psum;
	}

	public int getPmax() {
		return pmax;
	}

	public void setPmax(int pmax) {
		this.pmax = pmax;
	}
}
