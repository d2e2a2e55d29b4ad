/*
 * Serializable record of one server entry: a short type code, WAN and LAN address strings, a port,
 * a disable flag and an autoId. Every field is a boxed type, so any of them can be null, and the
 * class adds no checks beyond plain getters and setters.
 */
package com.k3k.unplat.entity.unionprofile;

import java.io.Serializable;

public class ServerList implements Serializable {

	private static final long serialVersionUID = -2655044929754687651L;

	private Integer autoId;
	
	private Short type;
	
	private String wanIp;
	
	private String lanIp;
	
	private Integer port;
	
	private Boolean disable;
	
	public ServerList() {}
	
	/**
	 * Leaves autoId null; it is set only through setAutoId.
	 */
	public ServerList(Short type,String wanIp,String lanIp,Integer port,Boolean disable) {
		this.type = type;
		this.wanIp = wanIp;
		this.lanIp = lanIp;
		this.port = port;
		this.disable = disable;
	}
	
	public Integer getAutoId() {
		return autoId;
	}
	
	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}
	
	public Short getType() {
		return type;
	}
	
	public void setType(Short type) {
		this.type = type;
	}
	
	public String getWanIp() {
		return wanIp;
	}
	
	public void setWanIp(String wanIp) {
		this.wanIp = wanIp;
	}
	
	public String getLanIp() {
		return lanIp;
	}
	
	public void setLanIp(String lanIp) {
		this.lanIp = lanIp;
	}
	
	public Integer getPort() {
		return port;
	}
	
	public void setPort(Integer port) {
		this.port = port;
	}
	
	public Boolean getDisable() {
		return disable;
	}
	
	public void setDisable(Boolean disable) {
		this.disable = disable;
	}

}
