/*
 * Serializable bean naming one game for the packaging system: an int id and the game string.
 */
package com.k3k.unplat.entity.devcontext.pkg;

import java.io.Serializable;

/**
 * 打包系统：游戏
 */
public class PackageGame implements Serializable {

	private static final long serialVersionUID = -3692030070762553288L;

	/**
	 * The id is a primitive int, so an unset id reads 0.
	 */
	private int id;
	private String game;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}
}
