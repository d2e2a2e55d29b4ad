/*
 * A plain bean whose getters decide the JSON members sent for this command, so renaming a getter
 * renames the member on the wire.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：添加游戏
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdAddKind", ...these properties}.
 */
public class CmdAddKind {

	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;
	/** 游戏KindID */
	private Integer kindId;
	/** 游戏名称 */
	private String name;
	/** 排序 */
	private Integer sort;
	/** 版本 */
	private int version;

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

	public Integer getKindId() {
		return kindId;
	}

	public void setKindId(Integer kindId) {
		this.kindId = kindId;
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

	/**
	 * version is a primitive int, so an unset version goes out as 0, while the Integer and String
	 * properties go out as null.
	 */
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}
}
