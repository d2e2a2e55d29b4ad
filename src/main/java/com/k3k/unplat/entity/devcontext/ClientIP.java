/*
 * Serializable bean holding an int id and one client IP string, stored exactly as given.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * 客户端IP
 */
public class ClientIP implements Serializable {

	private static final long serialVersionUID = -3196725921109904760L;

	private int id;
	/**
	 * No format or null check is applied to the IP.
	 */
	private String clientIp;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
}
