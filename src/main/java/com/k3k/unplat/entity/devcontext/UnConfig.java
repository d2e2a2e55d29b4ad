/*
 * Plain bean linking a String id, a union id and a union name to a secret key string. Values are
 * stored and returned as given with no checks, and all start null.
 */
package com.k3k.unplat.entity.devcontext;

public class UnConfig {

	private String id;
	private String unionId;
	private String unionName;
	private String secretKey;
	public String getId() {
		return id;
	}
	public String getSecretKey() {
		return secretKey;
	}
	public String getUnionId() {
		return unionId;
	}
	public String getUnionName() {
		return unionName;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}
	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	
}
