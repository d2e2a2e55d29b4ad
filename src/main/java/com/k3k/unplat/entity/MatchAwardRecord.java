package com.k3k.unplat.entity;

/**
 * 比赛获奖记录
 * A user's placing in one match (gameId is the match game, matchId the round).
 */
public class MatchAwardRecord {

	private Integer id;
	private Integer userId;
	private Integer gameId;
	private Integer matchId;
	/** 名次 */
	private Integer rank;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getGameId() {
		return gameId;
	}

	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}

	public Integer getMatchId() {
		return matchId;
	}

	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}

	public Integer getRank() {
		return rank;
	}

	public void setRank(Integer rank) {
		this.rank = rank;
	}
}
