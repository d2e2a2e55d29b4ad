/*
 * Serializable bean for a user's rights record: user id, three integer right values, admin and
 * member levels, and the member expiry time. Values pass through the setters and getters
 * unchanged, and the class does not interpret any of the numbers.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * AccountsRight 登录用户的权限表
 * 
 */
public class AccountsRight implements Serializable {

	private static final long serialVersionUID = 5332340079310501595L;

	/**
	 * 用户的数字id
	 */
	private Long userId;

	/**
	 * 用户的权限
	 */
	private Integer userRight;

	/**
	 * 用户的管理权限
	 */
	private Integer masterRight;

	/**
	 * 用户的系统权限
	 */
	private Integer serviceRight;

	/**
	 * 用户的管理等级
	 */
	private Short masterOrder;
	
	/**
	 * 会员等级
	 */
	private Short memberOrder;
	
	/**
	 * 会员到期时间
	 */
	private Timestamp memberOverDate;
	

	public AccountsRight() {
	}

	/**
	 * Fills every field except userId, which stays null until setUserId is called. Code that needs
	 * the id must set it after using this constructor.
	 */
	public AccountsRight(Integer userRight, Integer masterRight, Integer serviceRight, Short masterOrder,
			Short memberOrder, Timestamp memberOverDate) {
		this.userRight = userRight;
		this.masterRight = masterRight;
		this.serviceRight = serviceRight;
		this.masterOrder = masterOrder;
		this.memberOrder = memberOrder;
		this.memberOverDate = memberOverDate;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getUserRight() {
		return userRight;
	}

	public void setUserRight(Integer userRight) {
		this.userRight = userRight;
	}

	public Integer getMasterRight() {
		return masterRight;
	}

	public void setMasterRight(Integer masterRight) {
		this.masterRight = masterRight;
	}

	public Integer getServiceRight() {
		return serviceRight;
	}

	public void setServiceRight(Integer serviceRight) {
		this.serviceRight = serviceRight;
	}

	public Short getMasterOrder() {
		return masterOrder;
	}

	public void setMasterOrder(Short masterOrder) {
		this.masterOrder = masterOrder;
	}

	public Short getMemberOrder() {
		return memberOrder;
	}

	public void setMemberOrder(Short memberOrder) {
		this.memberOrder = memberOrder;
	}

	/**
	 * Returns the stored Timestamp itself. It is never compared with the current time here, so
	 * deciding whether membership has lapsed is left to the caller.
	 */
	public Timestamp getMemberOverDate() {
		return memberOverDate;
	}

	public void setMemberOverDate(Timestamp memberOverDate) {
		this.memberOverDate = memberOverDate;
	}

}
