/*
 * Holds one game kind as a plain serializable bean: its numeric kind id, its display name and a
 * flag marking it as the default choice, all read and written only through getters and setters.
 */
package com.k3k.unplat.entity.union;

import java.io.Serializable;

/**
 * 玩法 (union_promote.gamekinditem 的一行).
 */
public class GameKindItem implements Serializable {
	private static final long serialVersionUID = 3326014275806197416L;

	// 游戏类型ID
	private int kindId;
	// 游戏名称
	private String kindName;
	// 是否默认
	private boolean defaultItem;

	public int getKindId() {
		return kindId;
	}

	public void setKindId(int kindId) {
		this.kindId = kindId;
	}

	public String getKindName() {
		return kindName;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}

	public boolean isDefaultItem() {
		return defaultItem;
	}

	public void setDefaultItem(boolean defaultItem) {
		this.defaultItem = defaultItem;
	}

}
