/*
 * Holds a score record tied to a user, match and kind: ids, score, result counts and account
 * names, all as nullable wrappers behind plain getters and setters.
 */
package com.k3k.unplat.entity.webmg;

public class Matchscorehistory {
	private Integer id;
	/**
	 * userId and score are Long while the other ids and counts are Integer, so values beyond
	 * Integer range fit only in these two fields.
	 */
	private Long    userId;
	private Long    score;
	/**
	 * The win, lost, draw and flee counts are stored separately. Nothing here derives score from
	 * them or keeps their sum in step with anything.
	 */
	private Integer winCount;
	private Integer lostCount;	
	private Integer drawCount;
	private Integer fleeCount;
	private String  accounts;
	private String  nickName;
	private Integer matchId;
	private Integer kindId;
	private Integer dateInt;
	/**
	 * matchDId is a separate Integer from matchId; the class sets each only through its own setter
	 * and never links them.
	 */
	private Integer matchDId;
	private String matchTypes;
	
	public Integer getDateInt() {
		return dateInt;
	}
	public Integer getDrawCount() {
		return drawCount;
	}
	public Integer getId() {
		return id;
	}
	public Long getScore() {
		return score;
	}
	public Integer getFleeCount() {
		return fleeCount;
	}
	public Integer getKindId() {
		return kindId;
	}
	public Integer getLostCount() {
		return lostCount;
	}
	public Integer getMatchId() {
		return matchId;
	}
	public Integer getWinCount() {
		return winCount;
	}
	public Long getUserId() {
		return userId;
	}
	public Integer getMatchDId() {
		return matchDId;
	}
	public String getAccounts() {
		return accounts;
	}
	public String getNickName() {
		return nickName;
	}
	public String getMatchTypes() {
		return matchTypes;
	}
	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setDateInt(Integer dateInt) {
		this.dateInt = dateInt;
	}
	public void setDrawCount(Integer drawCount) {
		this.drawCount = drawCount;
	}
	public void setFleeCount(Integer fleeCount) {
		this.fleeCount = fleeCount;
	}
	public void setLostCount(Integer lostCount) {
		this.lostCount = lostCount;
	}
	public void setMatchId(Integer matchId) {
		this.matchId = matchId;
	}
	public void setKindId(Integer kindId) {
		this.kindId = kindId;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setScore(Long score) {
		this.score = score;
	}
	public void setMatchDId(Integer matchDId) {
		this.matchDId = matchDId;
	}
	public void setMatchTypes(String matchTypes) {
		this.matchTypes = matchTypes;
	}
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	public void setWinCount(Integer winCount) {
		this.winCount = winCount;
	}	
	
}
