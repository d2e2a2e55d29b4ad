/*
 * Serializable bean for a third-party WeChat or QQ login binding. It holds user and game ids, the
 * external open id, an enable flag, the authorization time, a bound password, an IP string, a
 * binding-state flag and a bindFrom source code. Two constructors give a short form and a full
 * form; the other members are plain accessors.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * AccountsWeixin 微信授权表实体类
 * 
 */
public class AccountsWeixin implements Serializable {

	private static final long serialVersionUID = 8074093414752934380L;

	/**
	 * 用户的数字id
	 */
	private Long userId;
	/**
	 * 用户的游戏id
	 */
	private Long gameId;
	/**
	 * 第三方微信，QQ登陆的Id
	 */
	private String openIds;

	/**
	 * 状态（0,表示用户异常,1表示用户正常）
	 */
	private Boolean enable;

	/**
	 * 授权时间
	 */
	private Timestamp collectDate;

	/**
	 * 绑定的密码
	 */
	private String bindPassWord;

	/**
	 * IP地址
	 */
	private String ips;

	/**
	 * 绑定状态
	 */
	private Boolean states;
	
	/*
	 * 登录来源（0、APP；1、H5；2、PC；3、公众号)
	 */
	private Integer bindFrom;
	

	public AccountsWeixin() {
	}

	/**
	 * Short form: sets six fields and leaves bindPassWord, ips and states null.
	 */
	public AccountsWeixin(Long userId, Long gameId, String openIds, Boolean enable, Timestamp collectDate,Integer bindFrom) {
		this.userId = userId;
		this.gameId = gameId;
		this.openIds = openIds;
		this.enable = enable;
		this.collectDate = collectDate;
		this.bindFrom = bindFrom;
	}

	/**
	 * Full form: sets all nine fields as given, with no checks.
	 */
	public AccountsWeixin(Long userId, Long gameId, String openIds, Boolean enable, Timestamp collectDate,
			String bindPassWord, String ips, Boolean states,Integer bindFrom) {
		this.userId = userId;
		this.gameId = gameId;
		this.openIds = openIds;
		this.enable = enable;
		this.collectDate = collectDate;
		this.bindPassWord = bindPassWord;
		this.ips = ips;
		this.states = states;
		this.bindFrom = bindFrom;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getGameId() {
		return gameId;
	}

	public void setGameId(Long gameId) {
		this.gameId = gameId;
	}

	/**
	 * openIds is a single String, and nothing here splits or checks it.
	 */
	public String getOpenIds() {
		return openIds;
	}

	public void setOpenIds(String openIds) {
		this.openIds = openIds;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Timestamp getCollectDate() {
		return collectDate;
	}

	public void setCollectDate(Timestamp collectDate) {
		this.collectDate = collectDate;
	}

	public String getBindPassWord() {
		return bindPassWord;
	}

	public void setBindPassWord(String bindPassWord) {
		this.bindPassWord = bindPassWord;
	}

	public String getIps() {
		return ips;
	}

	public void setIps(String ips) {
		this.ips = ips;
	}

	/**
	 * states and enable are separate nullable Booleans that this class never keeps in step. A
	 * record can carry any mix of the two, including null.
	 */
	public Boolean getStates() {
		return states;
	}

	public void setStates(Boolean states) {
		this.states = states;
	}

	public Integer getBindFrom() {
		return bindFrom;
	}

	public void setBindFrom(Integer bindFrom) {
		this.bindFrom = bindFrom;
	}

}
