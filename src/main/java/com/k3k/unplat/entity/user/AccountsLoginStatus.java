/*
 * Holds two Integer result codes from a stored-procedure call as a serializable bean: one for a
 * normal call and one for a guest login. Both stay null until set.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;

/**
 * AccountsLoginStatus (存储过程的返回值)
 * 
 */
public class AccountsLoginStatus implements Serializable {

	private static final long serialVersionUID = 685745467585548896L;

	/**
	 * 普通存储过程结果集
	 */
	private Integer returnValue;
	/**
	 * 游客登陆存储过程结果集
	 */
	private Integer isGuestStatus;

	public Integer getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(Integer returnValue) {
		this.returnValue = returnValue;
	}

	public Integer getIsGuestStatus() {
		return isGuestStatus;
	}

	public void setIsGuestStatus(Integer isGuestStatus) {
		this.isGuestStatus = isGuestStatus;
	}


}
