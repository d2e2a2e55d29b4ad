package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

/**
  *	 功 能：机器码黑名单
  *      类属性：
  *
  *  ID 		NAME			ID_TYPE		CANEDIT		ISPK	 	REMARK
  *	1 		autoID			主标识		false		true		唯一标识号
  *	2 		michineSerial	是			true		false		客户端机器码
  *  	3		banReason		是			true		false		封号原因
  *  	4		username		是			true		false		管理员名字
  *  	5		handletime		时间		false		true		时间
  *
  */
public class BanMac implements Serializable
{

	/**
	 * Changing this value stops earlier serialized BanMac objects from being read back.
	 */
	private static final long serialVersionUID = -9115040462217280938L;

	/** 唯一标识号 */
	private Long autoId;

	/** 客户端唯一标识符 */
	private String michineSerial;

	/** 封号原因 */
	private String banReason;

	/** 管理员账号 */
	private String username;

	/** 操作时间 */
	private String handletime;

	/**
	 * autoId is a Long, so it stays null until set; nothing in this class assigns it.
	 */
	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public String getMichineSerial() {
		return michineSerial;
	}

	public void setMichineSerial(String michineSerial) {
		this.michineSerial = michineSerial;
	}

	public String getBanReason() {
		return banReason;
	}

	public void setBanReason(String banReason) {
		this.banReason = banReason;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * The handle time is kept as text, so no date format is checked and any string, including
	 * empty, is accepted.
	 */
	public String getHandletime() {
		return handletime;
	}

	public void setHandletime(String handletime) {
		this.handletime = handletime;
	}
}
