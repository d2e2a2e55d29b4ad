/*
 * A plain bean whose wrapper-typed fields stay null until set, so a column missing from a query
 * leaves its field null rather than 0.
 */
package com.k3k.unplat.entity;

/**
 * 用户帐号（qpaccounts.accountslogin），主键 userid
 * The short form shown on the score-change detail page; entity.user.AccountsLogin is the full one.
 */
public class AccountsLogin {

	/**
	 * userid is the primary key. gameid is a different column and cannot stand in for it.
	 */
	private Long userid;
	private Long gameid;
	private String account;
	private String nickname;
	/** 代理商ID */
	private Integer unionid;
	/** 注册平台 */
	private Short regplat;

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getGameid() {
		return gameid;
	}

	public void setGameid(Long gameid) {
		this.gameid = gameid;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Integer getUnionid() {
		return unionid;
	}

	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}

	public Short getRegplat() {
		return regplat;
	}

	public void setRegplat(Short regplat) {
		this.regplat = regplat;
	}
}
