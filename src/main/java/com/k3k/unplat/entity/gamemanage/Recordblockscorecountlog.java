/*
 * Serializable snapshot of a score distribution for one period. Each bucket is a pair of an
 * Integer player count and a Long gold total, followed by overall totals, the period start and a
 * collection time. The class only stores values; it neither builds the buckets nor checks them
 * against the totals.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

public class Recordblockscorecountlog implements Serializable {

	private static final long serialVersionUID = -572572849101924344L;

	/** 主键ID *** */
	private Integer logId;

	/** 日模型Id *** */
	private Integer dayId;

	/** 1-5千人数 *** */
	private Integer count1d5k;

	/** 1-5千金币 *** */
	private Long score1d5k;

	/** 5千-3万人数 *** */
	private Integer count5k;

	/** 5千-3万金币 *** */
	private Long score5k;

	/**
	 * The remaining countX and scoreX pairs follow the layout of the commented pairs above: an
	 * Integer head count and a Long gold total for one bucket.
	 */
	private Integer count3w;
	/**
	 * Scores are Long, so a bucket total can go past Integer's maximum of 2,147,483,647: 300
	 * players holding 10,000,000 each sum to 3,000,000,000, which only a Long can hold.
	 */
	private Long score3w;
	private Integer count5w;
	private Long score5w;
	private Integer count10w;
	private Long score10w;
	private Integer count25w;
	private Long score25w;
	private Integer count100w;
	private Long score100w;
	private Integer count250w;
	private Long score250w;
	private Integer count500w;
	private Long score500w;
	private Integer count1kw;
	private Long score1kw;
	private Integer count1kwmore;
	private Long score1kwmore;
	/**
	 * collectDate is separate from startsDate: the constructor takes it after the bucket pairs but
	 * before totalUsers, totalScores and startsDate.
	 */
	private Timestamp collectDate;

	/** 玩家总数 *** */
	private Integer totalUsers;

	/** 总金币 *** */
	private Long totalScores;

	/**
	 * 时间段开始时间 *** ==>比如 单日是 2016-11-11 00:00:00 ==> 比如 周日是 2016-11-07
	 * 00:00:00
	 */
	private Timestamp startsDate;

	/**
	 * Leaves every field null, so values can only arrive through the setters.
	 */
	public Recordblockscorecountlog() {
	}

	/**
	 * Arguments are positional, so a wrong order still compiles whenever the types line up:
	 * swapping count5k and count3w, both Integer, silently stores each in the other's field. The
	 * order is dayId, then the pairs from 1d5k up to 1kwmore, then collectDate, totalUsers,
	 * totalScores and startsDate.
	 */
	public Recordblockscorecountlog(Integer dayId, Integer count1d5k, Long score1d5k, Integer count5k, Long score5k,
			Integer count3w, Long score3w, Integer count5w, Long score5w, Integer count10w, Long score10w,
			Integer count25w, Long score25w, Integer count100w, Long score100w, Integer count250w, Long score250w,
			Integer count500w, Long score500w, Integer count1kw, Long score1kw, Integer count1kwmore, Long score1kwmore,
			Timestamp collectDate, Integer totalUsers, Long totalScores, Timestamp startsDate) {
		// The explicit super() only runs Object's constructor, which the compiler would call
		// anyway.
		super();
		// logId is not a parameter, so an instance built here keeps a null logId until setLogId is
		// called.
		this.dayId = dayId;
		this.count1d5k = count1d5k;
		this.score1d5k = score1d5k;
		this.count5k = count5k;
		this.score5k = score5k;
		this.count3w = count3w;
		this.score3w = score3w;
		this.count5w = count5w;
		this.score5w = score5w;
		this.count10w = count10w;
		this.score10w = score10w;
		this.count25w = count25w;
		this.score25w = score25w;
		this.count100w = count100w;
		this.score100w = score100w;
		this.count250w = count250w;
		this.score250w = score250w;
		this.count500w = count500w;
		this.score500w = score500w;
		this.count1kw = count1kw;
		this.score1kw = score1kw;
		this.count1kwmore = count1kwmore;
		this.score1kwmore = score1kwmore;
		this.collectDate = collectDate;
		// totalUsers and totalScores are stored as given and are not summed from the bucket
		// arguments, so mismatched values produce an inconsistent record.
		this.totalUsers = totalUsers;
		this.totalScores = totalScores;
		this.startsDate = startsDate;
	}

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public Integer getDayId() {
		return dayId;
	}

	public void setDayId(Integer dayId) {
		this.dayId = dayId;
	}

	public Integer getCount1d5k() {
		return count1d5k;
	}

	public void setCount1d5k(Integer count1d5k) {
		this.count1d5k = count1d5k;
	}

	public Long getScore1d5k() {
		return score1d5k;
	}

	public void setScore1d5k(Long score1d5k) {
		this.score1d5k = score1d5k;
	}

	public Integer getCount5k() {
		return count5k;
	}

	public void setCount5k(Integer count5k) {
		this.count5k = count5k;
	}

	public Long getScore5k() {
		return score5k;
	}

	public void setScore5k(Long score5k) {
		this.score5k = score5k;
	}

	public Integer getCount3w() {
		return count3w;
	}

	public void setCount3w(Integer count3w) {
		this.count3w = count3w;
	}

	public Long getScore3w() {
		return score3w;
	}

	public void setScore3w(Long score3w) {
		this.score3w = score3w;
	}

	public Integer getCount5w() {
		return count5w;
	}

	public void setCount5w(Integer count5w) {
		this.count5w = count5w;
	}

	public Long getScore5w() {
		return score5w;
	}

	public void setScore5w(Long score5w) {
		this.score5w = score5w;
	}

	public Integer getCount10w() {
		return count10w;
	}

	public void setCount10w(Integer count10w) {
		this.count10w = count10w;
	}

	public Long getScore10w() {
		return score10w;
	}

	public void setScore10w(Long score10w) {
		this.score10w = score10w;
	}

	public Integer getCount25w() {
		return count25w;
	}

	public void setCount25w(Integer count25w) {
		this.count25w = count25w;
	}

	public Long getScore25w() {
		return score25w;
	}

	public void setScore25w(Long score25w) {
		this.score25w = score25w;
	}

	public Integer getCount100w() {
		return count100w;
	}

	public void setCount100w(Integer count100w) {
		this.count100w = count100w;
	}

	public Long getScore100w() {
		return score100w;
	}

	public void setScore100w(Long score100w) {
		this.score100w = score100w;
	}

	public Integer getCount250w() {
		return count250w;
	}

	public void setCount250w(Integer count250w) {
		this.count250w = count250w;
	}

	public Long getScore250w() {
		return score250w;
	}

	public void setScore250w(Long score250w) {
		this.score250w = score250w;
	}

	public Integer getCount500w() {
		return count500w;
	}

	public void setCount500w(Integer count500w) {
		this.count500w = count500w;
	}

	public Long getScore500w() {
		return score500w;
	}

	public void setScore500w(Long score500w) {
		this.score500w = score500w;
	}

	public Integer getCount1kw() {
		return count1kw;
	}

	public void setCount1kw(Integer count1kw) {
		this.count1kw = count1kw;
	}

	public Long getScore1kw() {
		return score1kw;
	}

	public void setScore1kw(Long score1kw) {
		this.score1kw = score1kw;
	}

	public Integer getCount1kwmore() {
		return count1kwmore;
	}

	public void setCount1kwmore(Integer count1kwmore) {
		this.count1kwmore = count1kwmore;
	}

	public Long getScore1kwmore() {
		return score1kwmore;
	}

	public void setScore1kwmore(Long score1kwmore) {
		this.score1kwmore = score1kwmore;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

	public Integer getTotalUsers() {
		return totalUsers;
	}

	public void setTotalUsers(Integer totalUsers) {
		this.totalUsers = totalUsers;
	}

	public Long getTotalScores() {
		return totalScores;
	}

	public void setTotalScores(Long totalScores) {
		this.totalScores = totalScores;
	}

	/**
	 * This returns the stored Timestamp itself, and java.sql.Timestamp is mutable, so a caller
	 * that changes the returned object also changes this record; getCollectDate behaves the same
	 * way.
	 */
	public Timestamp getStartsDate() {
		return startsDate;
	}

	public void setStartsDate(Timestamp startsDate) {
		this.startsDate = startsDate;
	}

}
