/*
 * Serializable bean for one shared database connection profile: a nullable Integer id, a
 * description, host, type code, port, user, password and database name. dbtype is a Short that
 * lines up with DBType.dbType in the same package. Every value is stored exactly as set.
 */
package com.k3k.unplat.entity.devcontext.profiles;

import java.io.Serializable;

/**
 * 共享库配置 (qpgameprofile.db_profile)
 */
public class DBProfile implements Serializable {

	private static final long serialVersionUID = 3017375220482498139L;

	private Integer dbProfileId;
	private String description;
	private String dbaddr;
	/**
	 * dbtype is a boxed Short, so it may be null, and unboxing a null into a short throws
	 * NullPointerException.
	 */
	private Short dbtype;
	/**
	 * The port is a string, so no range check applies.
	 */
	private String dbport;
	private String dbuser;
	private String dbpass;
	private String dbname;

	public Integer getDbProfileId() {
		return dbProfileId;
	}

	public void setDbProfileId(Integer dbProfileId) {
		this.dbProfileId = dbProfileId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDbaddr() {
		return dbaddr;
	}

	public void setDbaddr(String dbaddr) {
		this.dbaddr = dbaddr;
	}

	public Short getDbtype() {
		return dbtype;
	}

	public void setDbtype(Short dbtype) {
		this.dbtype = dbtype;
	}

	public String getDbport() {
		return dbport;
	}

	public void setDbport(String dbport) {
		this.dbport = dbport;
	}

	public String getDbuser() {
		return dbuser;
	}

	public void setDbuser(String dbuser) {
		this.dbuser = dbuser;
	}

	public String getDbpass() {
		return dbpass;
	}

	public void setDbpass(String dbpass) {
		this.dbpass = dbpass;
	}

	public String getDbname() {
		return dbname;
	}

	public void setDbname(String dbname) {
		this.dbname = dbname;
	}
}
