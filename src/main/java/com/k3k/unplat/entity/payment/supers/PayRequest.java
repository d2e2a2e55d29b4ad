/*
 * Serializable bean for one payment request row that also serves as the list query form. It
 * carries the player, the operator order number, channel and union ids with their display names,
 * the amount and the time added. It also holds a game id used only for searching.
 */
package com.k3k.unplat.entity.payment.supers;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 支付请求 (db_56yule_pay_site.payrequest 的一行, 也用作列表的查询条件).
 */
public class PayRequest implements Serializable {

	private static final long serialVersionUID = 7391620538817264105L;

	/**
	 * Wrapper types are used throughout, so unset fields stay null rather than 0.
	 */
	private Integer id;
	private String userid; // 用户ID
	/**
	 * 只用作查询条件, 控制器把它换成 userid.
	 */
	private String gameid; // 游戏ID
	private String ordersnumber; // 运营商订单号
	private String channelid; // 通道ID
	private String channelName; // 通道名称
	private String unionid; // 联盟商代理编号
	private String unionName; // 联盟商名称
	/**
	 * Held as Double, a binary floating type, so amounts like 0.1 are not stored exactly and sums
	 * may pick up rounding error.
	 */
	private Double paymoney; // 充值金额
	/**
	 * java.sql.Timestamp keeps fractional seconds, and it is stored and returned by reference.
	 */
	private Timestamp addtime; // 时间

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getOrdersnumber() {
		return ordersnumber;
	}

	public void setOrdersnumber(String ordersnumber) {
		this.ordersnumber = ordersnumber;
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

	public Double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(Double paymoney) {
		this.paymoney = paymoney;
	}

	public Timestamp getAddtime() {
		return addtime;
	}

	public void setAddtime(Timestamp addtime) {
		this.addtime = addtime;
	}

}
