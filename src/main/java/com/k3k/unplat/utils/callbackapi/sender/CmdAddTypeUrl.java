/*
 * A plain bean for the add-type-link command; Jackson turns its six getters into JSON members
 * named after them.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：添加类型链接
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdAddTypeUrl", ...these properties}.
 */
public class CmdAddTypeUrl {

	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;
	/** 名称 */
	private String name;
	/** 链接地址 */
	private String url;
	/** 打开方式 BROWSER/VIEW */
	private String target;
	/** 排序 */
	private Integer sort;

	/**
	 * All six properties are wrappers or String, so each unset one is sent as null.
	 */
	public Integer getUnionId() {
		return unionId;
	}

	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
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
	 * target goes out as given; this bean checks no value, whether BROWSER, VIEW or anything else.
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
