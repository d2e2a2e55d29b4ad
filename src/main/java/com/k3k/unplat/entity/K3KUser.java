package com.k3k.unplat.entity;

import com.k3k.unplat.utils.UserUtils;

import java.io.Serializable;

/**
 * The roles of the console user of the current session. roleStr is the stored role text
 * (several joined by "|"), or "" when no user is logged in or the user has no role.
 */
public class K3KUser implements Serializable {

	private static final long serialVersionUID = -7726180934412556108L;

	private String roleStr;

	public K3KUser() {
		LoginUserEntity user = UserUtils.getCurrentUser();
		this.roleStr = (user == null || user.getRole() == null) ? "" : user.getRole();
	}

	public String getRoleStr() {
		return roleStr;
	}
}
