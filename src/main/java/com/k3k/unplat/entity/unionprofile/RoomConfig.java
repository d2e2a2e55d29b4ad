package com.k3k.unplat.entity.unionprofile;

import java.io.Serializable;

/**
 * 房间列表配置
 * One row of qpunionprofile.room_list_config: the room list a kind shows to clients of a version range
 * on one server. Every column but id is kept as text, as the DAO binds them.
 */
public class RoomConfig implements Serializable {

	private static final long serialVersionUID = -1799057165031380964L;

	/** 主键ID */
	private int id;
	/** 游戏KindID */
	private String kindId;
	/** 名称 */
	private String name;
	/** 最低版本 */
	private String minVersion;
	/** 最高版本 */
	private String maxVersion;
	/** 房间ServerID */
	private String serverId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMinVersion() {
		return minVersion;
	}

	public void setMinVersion(String minVersion) {
		this.minVersion = minVersion;
	}

	public String getMaxVersion() {
		return maxVersion;
	}

	public void setMaxVersion(String maxVersion) {
		this.maxVersion = maxVersion;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}
}
