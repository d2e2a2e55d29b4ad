package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

/**
 * 联盟游戏列表
 * One game (kind) shown under a type in a union's client (columns AutoID, UnionID, TypeID, KindID,
 * Name, Sort).
 */
public class UnionKindList implements Serializable {

	private static final long serialVersionUID = 1115542005310153446L;

	/** 主键ID */
	private Integer autoId;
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
}
