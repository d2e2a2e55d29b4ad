/*
 * Serializable bean pairing an int id with one bundle id string; the setters store values
 * unchanged.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * iOS BundleID (mbiosbundles: id, BundleId)
 */
public class BundleId implements Serializable {

	private static final long serialVersionUID = 3283504794315334565L;

	/**
	 * An unset id reads 0 because the field is a primitive int.
	 */
	private int id;
	private String bundleId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}
}
