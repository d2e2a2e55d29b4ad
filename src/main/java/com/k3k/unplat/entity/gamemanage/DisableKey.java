/*
 * Serializable holder for one disallowed-keyword record: an int id and the badkeys string, both
 * passed through the getters and setters unchanged.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

/**
 *
 * @ClassName: DisableKey
 * @Description: 禁止账号注册使用的一些关键字符【如滑稽】
 *
 */
public class DisableKey implements Serializable{

	private static final long serialVersionUID = 3050568572808876430L;

	/**
	 * As a primitive int, an id that was never set reads as 0.
	 */
	private int id;

	/**
	 * *** 编辑字段值
	 */
	private String badkeys;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	public String getBadkeys() {
		return badkeys;
	}
	public void setBadkeys(String badkeys) {
		this.badkeys = badkeys;
	}


}
