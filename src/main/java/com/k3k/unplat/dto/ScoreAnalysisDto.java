/*
 * Fields follow bean naming, so binding fills them by property name. kindid is an Integer, so an
 * unset game filter stays null, while score and revenue are primitives that default to 0.0.
 */
package com.k3k.unplat.dto;

/**
 * 分数分析: kindid and sdate are the filters bound from the form; the other fields are one display row.
 */
public class ScoreAnalysisDto {

	private Integer kindid;
	/** yyyy-MM-dd */
	private String sdate;
	/** 游戏名称 */
	private String gamedesc;
	/** 时间点（小时） */
	private String point;
	/**
	 * Held as double while the ScoreAnalysis entity holds Long, so a Long 1500 assigned here
	 * becomes 1500.0, and assigning a null Long throws NullPointerException on unboxing.
	 */
	private double score;
	private double revenue;
	/** 用户类型 */
	private String usertypedesc;
	/** 用户类型代码 */
	private String stype;

	public Integer getKindid() {
		return kindid;
	}

	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getGamedesc() {
		return gamedesc;
	}

	public void setGamedesc(String gamedesc) {
		this.gamedesc = gamedesc;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public double getRevenue() {
		return revenue;
	}

	public void setRevenue(double revenue) {
		this.revenue = revenue;
	}

	public String getUsertypedesc() {
		return usertypedesc;
	}

	public void setUsertypedesc(String usertypedesc) {
		this.usertypedesc = usertypedesc;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}
}
