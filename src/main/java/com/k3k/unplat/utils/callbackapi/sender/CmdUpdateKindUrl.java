/*
 * A plain bean with the same eight members as CmdAddKindUrl; Jackson sends them under the getter
 * names and sendComment sets cmd to this class name, the only thing marking it as an update.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：更新游戏链接
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdUpdateKindUrl", ...these properties}.
 */
public class CmdUpdateKindUrl {

	/** 联盟号 */
	private Integer unionId;
	/** 游戏KindID */
	private Integer kindId;
	/** 房间ServerID */
	private Integer serverId;
	/** 链接类型 */
	private String type;
	/** 名称 */
	private String name;
	/** 链接地址 */
	private String url;
	/** 打开方式 BROWSER/VIEW */
	private String target;
	/** 排序 */
	private Integer sort;

	public Integer getUnionId() {
		return unionId;
	}

	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	public Integer getKindId() {
		return kindId;
	}

	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}

	/**
	 * Every property is a wrapper or String, so one left unset is sent as null, not 0 or an empty
	 * string.
	 */
	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * target is sent as given; nothing here limits it to BROWSER or VIEW.
	 */
	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
