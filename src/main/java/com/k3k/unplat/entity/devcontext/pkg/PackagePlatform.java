/*
 * Serializable bean for one packaging platform: an int id, a value string and a display text
 * string, read and written through setters and getters that do no checking.
 */
package com.k3k.unplat.entity.devcontext.pkg;

import java.io.Serializable;

/**
 * 打包系统：平台
 */
public class PackagePlatform implements Serializable {

	/**
	 * While this constant is unchanged, instances serialized earlier still deserialize; changing
	 * it makes them fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 8409131560931988418L;
	private int id;
	private String platformVal;
	private String platformText;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getPlatformVal() {
		return platformVal;
	}
	public void setPlatformVal(String platformVal) {
		this.platformVal = platformVal;
	}
	public String getPlatformText() {
		return platformText;
	}
	public void setPlatformText(String platformText) {
		this.platformText = platformText;
	}
}
