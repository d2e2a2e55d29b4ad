/*
 * Serializable entry for one server: a type code, WAN and LAN IP strings, a port and a disable
 * flag, plus an autoId that the five-argument constructor leaves null.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

public class ServerList implements Serializable {

	private static final long serialVersionUID = 6455422615685075855L;

	/** 记录编号 */
	private Integer autoId;

	/** 服务器类型（0大厅 1房间） */
	private Short type;

	/** 外网IP */
	private String wanIp;

	/** 内网IP */
	private String lanIp;

	/** 端口号 */
	private Integer port;

	/** 是否禁止（false：否，true：是） */
	private Boolean disable;

	public ServerList() {

	}

	/**
	 * Values are stored without checks: a type other than 0 or 1, or a port outside 0 to 65535, is
	 * kept as given.
	 */
	public ServerList(Short type, String wanIp, String lanIp, Integer port, Boolean disable) {
		super();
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

	/**
	 * The flag is a Boolean that may be null, so using it directly as an if condition throws
	 * NullPointerException when it was never set.
	 */
	public Boolean getDisable() {
		return disable;
	}

	public void setDisable(Boolean disable) {
		this.disable = disable;
	}
}
