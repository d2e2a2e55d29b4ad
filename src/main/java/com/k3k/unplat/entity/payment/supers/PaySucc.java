/*
 * Holds one successful payment record: who paid (userid, gameid, accounts, nickname), through
 * which channel and union, the order and operator numbers, the channel's returned status, the
 * amounts, the game currency granted and registration IP details. The two Boolean flags track
 * whether union points were added and whether the union has spent them on room cards. The class
 * only stores values; names such as channelName and unionName sit beside their ids, and nothing
 * keeps them in step. It extends Filter, as the daily and hourly counts do.
 */
package com.k3k.unplat.entity.payment.supers;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.sql.Timestamp;

public class PaySucc extends Filter implements Serializable {
	private static final long serialVersionUID = -3166905317758531183L;

	/**
	 * Integer id, narrower than the Long id of the card record.
	 */
	private Integer id;
	private String reqid; // 请求ID
	/**
	 * userid is a String here, while the card record holds it as a Long.
	 */
	private String userid; // 用户ID
	private String gameid; // 游戏ID
	private String accounts; // 帐号
	private String nickname; // 昵称
	/**
	 * tpaymoney and paymoney are separate Doubles; neither is computed from the other in this
	 * class.
	 */
	private Double tpaymoney; // 支付费用
	private Integer score;// 获得游戏币
	private String channelid; // 通道ID
	private String channelName; // 通道名称
	private String unionid; // 联盟商代理编号
	private String unionName; // 联盟商名称
	private String orderserial; // 订单帐号
	private String tradestatus; // 通道返回信息
	private Timestamp addtime; // 时间
	/**
	 * Both flags are Boolean objects, so null is a third state besides true and false.
	 */
	private Boolean isdividend; // 是否给联盟商加积分
	private Boolean ischarged; // 联盟商是否已派发积分购房卡
	private String ordersnumber; // 运营商订单号
	private Double paymoney;// 充值金额
	/**
	 * lmoney and rmoney are amounts kept as Strings, so any arithmetic on them needs parsing
	 * first.
	 */
	private String lmoney;// 多余金额记录
	private String rmoney;// 出售房卡使用的金额
	/**
	 * regip and ipinfo are stored as given; no lookup happens here.
	 */
	private String regip;// 注册IP
	private String ipinfo;// IP地址所在信息

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getAccounts() {
		return accounts;
	}

	public void setAccounts(String accounts) {
		this.accounts = accounts;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public Double getTpaymoney() {
		return tpaymoney;
	}

	public void setTpaymoney(Double tpaymoney) {
		this.tpaymoney = tpaymoney;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getOrderserial() {
		return orderserial;
	}

	public void setOrderserial(String orderserial) {
		this.orderserial = orderserial;
	}

	public String getTradestatus() {
		return tradestatus;
	}

	public void setTradestatus(String tradestatus) {
		this.tradestatus = tradestatus;
	}

	public Timestamp getAddtime() {
		return addtime;
	}

	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}

	public String getOrdersnumber() {
		return ordersnumber;
	}

	public void setOrdersnumber(String ordersnumber) {
		this.ordersnumber = ordersnumber;
	}

	public Double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(Double paymoney) {
		this.paymoney = paymoney;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public Boolean getIsdividend() {
		return isdividend;
	}

	public void setIsdividend(Boolean isdividend) {
		this.isdividend = isdividend;
	}

	public Boolean getIscharged() {
		return ischarged;
	}

	public void setIscharged(Boolean ischarged) {
		this.ischarged = ischarged;
	}

	public String getLmoney() {
		return lmoney;
	}

	public void setLmoney(String lmoney) {
		this.lmoney = lmoney;
	}

	public String getRmoney() {
		return rmoney;
	}

	public void setRmoney(String rmoney) {
		this.rmoney = rmoney;
	}

	public String getRegip() {
		return regip;
	}

	public void setRegip(String regip) {
		this.regip = regip;
	}

	public String getIpinfo() {
		return ipinfo;
	}

	public void setIpinfo(String ipinfo) {
		this.ipinfo = ipinfo;
	}

}
