/*
 * Describes one union's configuration as a serializable bean: a text primary key plus the union
 * number, its name and its secret key. All values are held as strings and exposed through getters
 * and setters.
 */
package com.k3k.unplat.entity.union;

import java.io.Serializable;

/**
 * 联盟配置 (union_promote.union_system_config: ID, UNION_ID, UNION_NAME, SECRET_KEY)
 */
public class SystemConfig implements Serializable {

	private static final long serialVersionUID = -2415093384720458116L;

	//主键 (UUID)
	private String id;
	//联盟号
	private String unionId;
	//联盟名称
	private String unionName;
	//联盟密钥
	private String secretKey;

	/**
	 * Kept explicit because declaring the id constructor removes Java's implicit no-argument one,
	 * and bean-style creation needs it.
	 */
	public SystemConfig() {
	}

	/**
	 * Sets only the key and leaves the union number, name and secret key null.
	 */
	public SystemConfig(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
}
