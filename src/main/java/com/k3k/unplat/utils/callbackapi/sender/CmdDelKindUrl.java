/*
 * A plain bean for the delete-game-link command; Jackson sends its three getters as unionId,
 * kindId and serverId, each null when never set.
 */
package com.k3k.unplat.utils.callbackapi.sender;

/**
 * 指令：删除游戏链接
 * Sent by LoginServerApi.sendComment as {"cmd":"CmdDelKindUrl", ...these properties}.
 */
public class CmdDelKindUrl {

	/** 联盟号 */
	private Integer unionId;
	/** 游戏KindID */
	private Integer kindId;
	/** 房间ServerID */
	private Integer serverId;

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
	 * serverId goes with kindId; this bean has no typeId, unlike CmdDelKind.
	 */
	public Integer getServerId() {
		return serverId;
	}

	public void setServerId(Integer serverId) {
		this.serverId = serverId;
	}
}
