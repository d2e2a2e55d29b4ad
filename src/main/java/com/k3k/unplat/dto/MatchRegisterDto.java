/*
 * Mutable bean holding three Integer identifiers, two Date values, several Integer codes, a double
 * score and a set of preformatted strings. Each getter returns exactly what its setter last
 * stored, or the field default if the setter was never called. The Date fields and the string
 * fields are filled independently, so a caller that changes registerT or endT must also set any
 * matching string itself.
 */
package com.k3k.unplat.dto;

import java.util.Date;

public class MatchRegisterDto {
	
	/**
	 * Integer rather than int, so an unset id reads as null, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer userId;
	private Integer gameId;
	private Integer matchId;
	/**
	 * The Date object is stored and returned by reference, so mutating it after setRegisterT or
	 * getRegisterT changes the value held here; the same holds for endT.
	 */
	private Date registerT;
	private Date endT;
	private Integer signorder;
	private Integer status;
	private Integer substatus;
	private Integer kindid;
	private String regDateRange;
	private String regTimeStr;
	
	private String rankDesc;
	
	
	public String getMatchGameDesc() {
		return matchGameDesc;
	}

	public void setMatchGameDesc(String matchGameDesc) {
		this.matchGameDesc = matchGameDesc;
	}
	
	public String getFinishTimeStr() {
		return finishTimeStr;
	}

	public void setFinishTimeStr(String finishTimeStr) {
		this.finishTimeStr = finishTimeStr;
	}
	
	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
	
	/**
	 * These fields sit below the accessors that use them, which is legal because field order in
	 * Java does not affect method bodies.
	 */
	private String matchGameDesc;
	private String finishTimeStr;
	private String statusDesc;//状态描述
	
	/**
	 * Primitive double, so an unset score reads as 0.0 rather than null.
	 */
	private double score;
	

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getRankDesc() {
		return rankDesc;
	}

	public void setRankDesc(String rankDesc) {
		this.rankDesc = rankDesc;
	}

	public String getRegTimeStr() {
		return regTimeStr;
	}

	public void setRegTimeStr(String regTimeStr) {
		this.regTimeStr = regTimeStr;
	}

	public String getRegDateRange() {
		return regDateRange;
	}

	public void setRegDateRange(String regDateRange) {
		this.regDateRange = regDateRange;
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

	public Date getRegisterT() {
		return registerT;
	}

	public void setRegisterT(Date registerT) {
		this.registerT = registerT;
	}

	public Date getEndT() {
		return endT;
	}

	public void setEndT(Date endT) {
		this.endT = endT;
	}

	public Integer getSignorder() {
		return signorder;
	}

	public void setSignorder(Integer signorder) {
		this.signorder = signorder;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getSubstatus() {
		return substatus;
	}

	public void setSubstatus(Integer substatus) {
		this.substatus = substatus;
	}

	public Integer getKindid() {
		return kindid;
	}

	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}
	
	
}
