/*
 * Holds one game list entry: kind id, game name, sort id and category id, with plain accessors and
 * no checks.
 */
package com.k3k.unplat.entity.webmg;

public class GameList {
	private Integer kindid;
	private String gamename;
	/**
	 * Only stored here; this class does no sorting by it.
	 */
	private Integer sortid;
	private Integer gamecategoryid;
	public Integer getGamecategoryid() {
		return gamecategoryid;
	}
	public Integer getKindid() {
		return kindid;
	}
	public Integer getSortid() {
		return sortid;
	}
	public String getGamename() {
		return gamename;
	}
	public void setGamecategoryid(Integer gamecategoryid) {
		this.gamecategoryid = gamecategoryid;
	}
	public void setGamename(String gamename) {
		this.gamename = gamename;
	}
	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}
	public void setSortid(Integer sortid) {
		this.sortid = sortid;
	}
	
}
