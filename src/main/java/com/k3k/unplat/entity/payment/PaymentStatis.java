/*
 * Holds one line of recharge statistics for a period (count, amount, running totals, paying users
 * and score values), together with the game, channel, operator and date strings it is grouped by.
 * The two formatted-amount getters derive their text from the BigDecimal fields on first read with
 * Constants.DECIMAL_FORMATTER and cache it. The format fields have no setters, so that is the only
 * way they are filled. All other members are plain get/set pairs.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Constants;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class PaymentStatis implements Serializable {

	private static final long serialVersionUID = 1523802991429281718L;

	private String date; // 查询日

	/**
	 * numb and accumulationNumb are independent ints; nothing here adds numb into the running
	 * count.
	 */
	private int numb; // 充值次数

	private BigDecimal recharge; // 充值金额

	/**
	 * Written only by getRechargeFormat. Once non-blank it is never recomputed, so a setRecharge
	 * after the first read leaves it showing the earlier amount.
	 */
	private String rechargeFormat; // 格式化充值金额
	
	/**
	 * paymoney is a separate String and is not derived from recharge or kept in step with it.
	 */
	private String paymoney; // 充值金额

	private int accumulationNumb; // 累计充值次数

	private BigDecimal accumulationPay; // 累计充值金额

	private String accumulationPayFormat; // 格式化累计充值金额

	private int payUserCount; // 充值用户数

	/**
	 * The score fields are long primitives, so they default to 0 and are never null.
	 */
	private long payScore;// 本月充值钻石

	private long mailScore;// 账户金额

	private String sdkName; // 渠道

	private String sdate; // 开始时间

	private String edate; // 结束时间

	private String timeType; // 查看类型 （1每日、2每周、3每月）

	private String kindid; // 游戏ID

	private String channelid; // 支付渠道

	private String bizChannelId; // 渠道ID

	private String bizChannelName; // 渠道名称

	private String invoicType; // 发票类型


	private String unid;//父运营商ID
	
	private String childunid;// 子运营商ID

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getNumb() {
		return numb;
	}

	public void setNumb(int numb) {
		this.numb = numb;
	}

	public BigDecimal getRecharge() {
		return recharge;
	}

	public void setRecharge(BigDecimal recharge) {
		this.recharge = recharge;
	}

	public String getSdate() {
		return sdate;
	}

	public void setSdate(String sdate) {
		this.sdate = sdate;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getRechargeFormat() {
		// Needs recharge to be non-null; with recharge unset this returns null rather than the
		// formatted text of a zero.
		if (StringUtils.isBlank(this.rechargeFormat) && this.recharge != null) {
			this.rechargeFormat = Constants.DECIMAL_FORMATTER
					.format(this.recharge);
		}
		return rechargeFormat;
	}

	public String getSdkName() {
		return sdkName;
	}

	public void setSdkName(String sdkName) {
		this.sdkName = sdkName;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(String paymoney) {
		this.paymoney = paymoney;
	}

	public String getBizChannelId() {
		return bizChannelId;
	}

	public void setBizChannelId(String bizChannelId) {
		this.bizChannelId = bizChannelId;
	}

	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	public String getBizChannelName() {
		return bizChannelName;
	}

	public void setBizChannelName(String bizChannelName) {
		this.bizChannelName = bizChannelName;
	}

	public int getAccumulationNumb() {
		return accumulationNumb;
	}

	public void setAccumulationNumb(int accumulationNumb) {
		this.accumulationNumb = accumulationNumb;
	}

	public BigDecimal getAccumulationPay() {
		return accumulationPay;
	}

	public void setAccumulationPay(BigDecimal accumulationPay) {
		this.accumulationPay = accumulationPay;
	}

	public String getAccumulationPayFormat() {
		// Same lazy rule as getRechargeFormat. For example, setAccumulationPay(50) followed by a
		// read caches the text for 50, and a later setAccumulationPay(80) still returns that text.
		if (StringUtils.isBlank(this.accumulationPayFormat)
				&& this.accumulationPay != null) {
			this.accumulationPayFormat = Constants.DECIMAL_FORMATTER
					.format(this.accumulationPay);
		}
		return accumulationPayFormat;
	}

	public long getPayScore() {
		return payScore;
	}

	public void setPayScore(long payScore) {
		this.payScore = payScore;
	}

	public long getMailScore() {
		return mailScore;
	}

	public void setMailScore(long mailScore) {
		this.mailScore = mailScore;
	}

	public int getPayUserCount() {
		return payUserCount;
	}

	public void setPayUserCount(int payUserCount) {
		this.payUserCount = payUserCount;
	}

	public String getUnid() {
		return unid;
	}

	public void setUnid(String unid) {
		this.unid = unid;
	}

	public String getChildunid() {
		return childunid;
	}

	public void setChildunid(String childunid) {
		this.childunid = childunid;
	}

	public String getInvoicType() {
		return invoicType;
	}

	public void setInvoicType(String invoicType) {
		this.invoicType = invoicType;
	}
	

}
