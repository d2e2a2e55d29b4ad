package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

/**
  *	 功 能：网络地址禁封
  *      类属性：
  *
  *  ID 		NAME				ID_TYPE		CANEDIT		ISPK	 	REMARK
  *	1 		autoId				是			false		false		主键ID
  *	2 		strIp				否			true		false		字符串格式的ip【界面显示】
  *  	3		intIp				否			true		false		数值格式的ip【数据库存储】
  *	4		BanReason			否			true		false		禁封原因
  *  	5		username			id			false		false		操作员账号
  *	6		handletime			time		false		false		操作时间
  *
  */
public class Disableip implements Serializable
{

	/**
	 * Changing this value stops earlier serialized objects from being read back.
	 */
	private static final long serialVersionUID = -5538930333387746268L;

	/** 主键ID */
	private Long autoId;

	/** 字符串格式的ip【界面显示】 */
	private String strIp;

	/** 禁封原因 */
	private String BanReason;

	/** 数值格式的ip【数据库存储】 */
	private Long intIp;

	/** 操作员账号 */
	private String username;

	/** 操作时间 */
	private String handletime;

	public String getHandletime() {
		return handletime;
	}

	public void setHandletime(String handletime) {
		this.handletime = handletime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBanReason() {
		return BanReason;
	}

	/**
	 * The parameter differs from the field only in case, so the assignment needs no this. prefix.
	 */
	public void setBanReason(String banReason) {
		BanReason = banReason;
	}

	public Long getAutoId() {
		return autoId;
	}

	public void setAutoId(Long autoId) {
		this.autoId = autoId;
	}

	public String getStrIp() {
		return strIp;
	}

	/**
	 * strIp and intIp are separate fields; setting one never updates the other, so callers must
	 * keep both describing the same address.
	 */
	public void setStrIp(String strIp) {
		this.strIp = strIp;
	}

	public Long getIntIp() {
		return intIp;
	}

	public void setIntIp(Long intIp) {
		this.intIp = intIp;
	}
}
