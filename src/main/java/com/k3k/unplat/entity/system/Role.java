/*
 * Role bean holding its own roleid and rolename, plus a separate id and text pair for filling a
 * dropdown.
 */
package com.k3k.unplat.entity.system;

public class Role {

	private int roleid;
	private String rolename;
	/**
	 * Nothing copies roleid into id or rolename into text, so both pairs must be set
	 * independently.
	 */
	private int id; // 下拉框 id
	private String text; // 下拉框 text

	public int getRoleid() {
		return roleid;
	}

	public void setRoleid(int roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
