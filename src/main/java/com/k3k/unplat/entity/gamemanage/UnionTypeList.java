package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

/**
 * 联盟游戏类型
 * One game type shown in a union's client (columns AutoID, UnionID, TypeID, Name, Sort).
 */
public class UnionTypeList implements Serializable {

	private static final long serialVersionUID = 4412545365380493557L;

	/** 主键ID */
	private Integer autoId;
	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;
	/** 类型名称 */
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
