/*
 * Carries a user's name, numeric id and role name. userid is an Integer, so it stays null until
 * set rather than defaulting to 0.
 */
package com.k3k.unplat.dto;

public class LoginUserDto {

	private String username;
	private Integer userid;
	private String rolename;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public Integer getUserid() {
		return userid;
	}

	public void setUserid(Integer userid) {
		this.userid = userid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}
}
