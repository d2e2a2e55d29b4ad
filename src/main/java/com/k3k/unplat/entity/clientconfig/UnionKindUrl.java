package com.k3k.unplat.entity.clientconfig;

import java.io.Serializable;

/**
 * 联盟游戏链接
 * A link shown for one game (and room) of a union's client (columns AutoID, UnionID, KindID, ServerID,
 * Type, Name, Sort, Target, Url).
 */
public class UnionKindUrl implements Serializable {

	private static final long serialVersionUID = 148280275497569448L;

	/** 主键ID */
	private Integer autoId;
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
	/** 排序 */
	private Integer sort;
	/** 打开方式 BROWSER:浏览器,VIEW:WebView */
	private String target;
	/** 链接地址 */
	private String url;

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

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

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
