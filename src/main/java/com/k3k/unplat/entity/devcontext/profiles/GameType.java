/*
 * Serializable bean mapping a Short game-type code to a description, both nullable and stored as
 * set.
 */
package com.k3k.unplat.entity.devcontext.profiles;

import java.io.Serializable;

/**
 * 游戏类型 (qpgameprofile.game_type)
 */
public class GameType implements Serializable {

	private static final long serialVersionUID = 3889521338961411446L;

	/**
	 * Compare codes with equals. Using == on boxed Short values is only reliable for the cached
	 * range -128 to 127.
	 */
	private Short gameType;
	private String description;

	public Short getGameType() {
		return gameType;
	}

	public void setGameType(Short gameType) {
		this.gameType = gameType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
