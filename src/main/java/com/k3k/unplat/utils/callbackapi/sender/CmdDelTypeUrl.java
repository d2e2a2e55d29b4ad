package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：删除类型链接
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdDelTypeUrl", ...these properties}.
 */
public class CmdDelTypeUrl {

	/** 联盟号 */
	private Integer unionId;
	/** 类型ID */
	private Integer typeId;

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
}
