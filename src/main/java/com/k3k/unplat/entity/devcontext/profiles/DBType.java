/*
 * Serializable bean mapping a Short database-type code to its description; DBProfile carries the
 * same code in dbtype.
 */
package com.k3k.unplat.entity.devcontext.profiles;

import java.io.Serializable;

/**
 * DB类型 (qpgameprofile.db_type)
 */
public class DBType implements Serializable {

	private static final long serialVersionUID = 9077926645179537627L;

	/**
	 * The code is boxed, so it can be null.
	 */
	private Short dbType;
	private String description;

	public Short getDbType() {
		return dbType;
	}

	public void setDbType(Short dbType) {
		this.dbType = dbType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
