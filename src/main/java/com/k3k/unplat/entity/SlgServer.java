/*
 * Mutable bean for one server entry: an int id plus ip, port and remark strings, each with a plain
 * getter and setter.
 */
package com.k3k.unplat.entity;

public class SlgServer {

	/**
	 * The id is a primitive int, so an unset id reads 0 rather than null.
	 */
	private int id;
	private String ip;
	private String port;
	private String remark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
