/*
 * Serializable bean for one row of iOS per-device recharge statistics: a device identifier, a
 * player ID and two counters, read and written only through plain getters and setters with no
 * validation.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * iOS 设备标识的充值用户统计 (mbpaylist_ios_unique_identifier)
 */
public class IOSUniqueIdentInfo implements Serializable {

	private static final long serialVersionUID = 2904616538893126097L;

	private String uniqueIdentifier; // 设备标识
	private String userId; // 玩家ID
	/**
	 * Primitive int, so an unset count reads as 0 rather than null.
	 */
	private int numOfUser; // 充值用户数
	private int numOfOrder; // 订单数

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public void setUniqueIdentifier(String uniqueIdentifier) {
		this.uniqueIdentifier = uniqueIdentifier;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getNumOfUser() {
		return numOfUser;
	}

	public void setNumOfUser(int numOfUser) {
		this.numOfUser = numOfUser;
	}

	public int getNumOfOrder() {
		return numOfOrder;
	}

	public void setNumOfOrder(int numOfOrder) {
		this.numOfOrder = numOfOrder;
	}
}
