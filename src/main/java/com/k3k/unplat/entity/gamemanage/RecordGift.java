/*
 * Serializable record of one gift collection: the user, online time, gift amount, collection
 * count, scores before and after, an ips string and the collection time. Every field moves through
 * plain accessors, and nothing here links newScore to oldScore plus giftScore.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

public class RecordGift implements Serializable {

	private static final long serialVersionUID = -7141286439053966024L;

	/**
	 * logId carries no comment and, as a boxed Integer, stays null until set; unboxing any null
	 * wrapper field here into a primitive throws NullPointerException.
	 */
	private Integer logId;
	
	/** 用户ID *** */
	private Integer userId;
	
	/** 在线时长 *** */
	private Integer onlineTimeCount;
	
	/** 礼卷数 *** */
	private Long giftScore;
	
	/** 领取次数*** */
	private Short giftCount;
	
	/** 老的金币 *** */
	private Long oldScore;
	
	
	/** 新的金币 *** */
	private Long newScore;
	
	/**
	 * ips is stored as free-form text; the class neither parses nor validates it.
	 */
	private String ips;
	
	/** 领取时间 *** */
	private Timestamp collectDate;

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Integer getOnlineTimeCount() {
		return onlineTimeCount;
	}

	public void setOnlineTimeCount(Integer onlineTimeCount) {
		this.onlineTimeCount = onlineTimeCount;
	}

	public Long getGiftScore() {
		return giftScore;
	}

	public void setGiftScore(Long giftScore) {
		this.giftScore = giftScore;
	}

	public Short getGiftCount() {
		return giftCount;
	}

	/**
	 * Short limits the stored count to at most 32767.
	 */
	public void setGiftCount(Short giftCount) {
		this.giftCount = giftCount;
	}

	public Long getOldScore() {
		return oldScore;
	}

	public void setOldScore(Long oldScore) {
		this.oldScore = oldScore;
	}

	public Long getNewScore() {
		return newScore;
	}

	public void setNewScore(Long newScore) {
		this.newScore = newScore;
	}

	public String getIps() {
		return ips;
	}

	public void setIps(String ips) {
		this.ips = ips;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}
	
}
