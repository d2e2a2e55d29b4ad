/*
 * Serializable bean that holds only a statistics-system user's name, with a getter and setter.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 统计系统用户
 */
public class UserVO implements Serializable {

	private static final long serialVersionUID = 5529170419386627781L;

	private String username;	//用户名

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
