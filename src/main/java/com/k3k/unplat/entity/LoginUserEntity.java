/*
 * A serializable user bean with serialVersionUID fixed at 1, so a session restored after a
 * compatible class change still deserializes.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;

/**
 * A console user. It is kept in the session as "current_user" after login.
 */
public class LoginUserEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String userName; // 登录名
	private String password; // 密码
	private String realName; // 姓名
	private Integer roleId; // 角色
	/**
	 * role holds several names joined by '|', so "admin|ops" holds two. Because '|' is a regex
	 * metacharacter, String.split needs "\\|".
	 */
	private String role; // 角色, 多个以 | 分隔
	/**
	 * Each entry is three ids joined by '-', and entries are joined by ','. For example,
	 * "1-20-300,1-21-0" holds two channels.
	 */
	private String channels; // 渠道, bizId-unionId-childUnionId 以 , 分隔

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getChannels() {
		return channels;
	}

	public void setChannels(String channels) {
		this.channels = channels;
	}
}
