/*
 * A plain bean for the delete-game command; Jackson sends its three getters as unionId, typeId and
 * kindId, each null when never set.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：删除游戏
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdDelKind", ...these properties}.
 */
public class CmdDelKind {

	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;
	/** 游戏KindID */
	private Integer kindId;

	/**
	 * Only these three members are sent; there is no name, sort or version.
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

	public Integer getKindId() {
		return kindId;
	}

	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
}
