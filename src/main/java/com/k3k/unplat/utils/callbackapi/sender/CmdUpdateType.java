/*
 * A plain bean with the same four members as CmdAddType, sent under its own class name as cmd;
 * each unset member goes out as null.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：更新游戏类型
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdUpdateType", ...these properties}.
 */
public class CmdUpdateType {

	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;
	/** 类型名称 */
	private String name;
	/** 排序 */
	private Integer sort;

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

	/**
	 * sort is an Integer, so an unset sort is sent as null, not 0.
	 */
	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}
}
