/*
 * Carries one union recharge record and, because it extends Filter, also the search criteria for
 * the recharge list. The stored values are plain fields passed through unchanged. Two getters
 * derive display strings from payMoney and addTime through shared formatters in Constants, and
 * return null instead of formatting when the source value is missing. entityType and
 * inputChildUnionId sit beside the record fields as search input only. They are never copied into
 * or read from the record values.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Timestamp;

/**
 * 联运充值记录 (union_promote.union_game_pay 的一行), 也用作充值列表的查询条件.
 * addTimeFormat 和 payFormat 是列表的显示列 (也是排序键).
 */
public class GamePay extends Filter implements Serializable {
	private static final long serialVersionUID = 5082316674214059763L;

	/**
	 * Numeric row id. Being an int, it reads 0 until set and can never be null, unlike the text
	 * ids below.
	 */
	private int id;
	// 用户ID
	private String userId;
	// 联盟ID
	private String unionId;
	// 二级推广ID
	private String childUnionId;
	// 游戏ID
	private String gameId;
	// 昵称
	private String nickName;
	// 充值金额
	private BigDecimal payMoney;
	// 通道ID
	private String channelId;
	// 通道名称
	private String channelName;
	// 订单号
	private String orderSerial;
	// 充值时间
	private Timestamp addTime;

	// 实体卡分类(查询条件) 1非以k开头 2以k开头
	private String entityType;
	// 搜索时输入的二级推广(查询条件)
	private String inputChildUnionId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public BigDecimal getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(BigDecimal payMoney) {
		this.payMoney = payMoney;
	}

	/**
	 * 充值金额(格式化显示), null while payMoney is null.
	 */
	public String getPayFormat() {
		// Formats through the shared Constants.DECIMAL_FORMATTER, so every row shows amounts in
		// the same pattern. The null check keeps an unset amount out of the formatter, and the
		// view gets null to show as blank.
		return payMoney == null ? null : Constants.DECIMAL_FORMATTER.format(payMoney);
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getOrderSerial() {
		return orderSerial;
	}

	public void setOrderSerial(String orderSerial) {
		this.orderSerial = orderSerial;
	}

	public Timestamp getAddTime() {
		return addTime;
	}

	public void setAddTime(Timestamp addTime) {
		this.addTime = addTime;
	}

	/**
	 * 充值时间(格式化显示), null while addTime is null.
	 */
	public String getAddTimeFormat() {
		// Same pattern as getPayFormat, using Constants.DATE_FORMATTER. No new formatter is built
		// per call, and a row with no time yields null rather than reaching the formatter.
		return addTime == null ? null : Constants.DATE_FORMATTER.format(addTime);
	}

	public String getEntityType() {
		return entityType;
	}

	public void setEntityType(String entityType) {
		this.entityType = entityType;
	}

	public String getInputChildUnionId() {
		return inputChildUnionId;
	}

	public void setInputChildUnionId(String inputChildUnionId) {
		this.inputChildUnionId = inputChildUnionId;
	}

}
