/*
 * Holds one invoice and settlement row for a channel, game and payment channel over a date range,
 * with the amounts due, received and accumulated. Its text getters format the three amounts and
 * the add time on first read using two shared static formatters. Each result is cached in a field
 * that has no setter, so the text reflects the value present at that first call.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.SharedDateFormat;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 充值发票记录实体
 * 
 */
public class PaymentInvoic implements Serializable{

	private static final long serialVersionUID = -8308803512905795635L;
	/**
	 * Aliases the formatter from Constants, so the amount text follows its pattern and the
	 * formatter object is shared with other classes.
	 */
	private final static DecimalFormat DECIMAL_FORMATTER = Constants.DECIMAL_FORMATTER;
	/**
	 * One formatter serves all instances and is created at class load. As a static field it is not
	 * serialized, while the cached text fields are.
	 */
	private final static DateFormat TIME_FORMATTER = new SharedDateFormat("yyyy-MM-dd HH:mm:ss");
	private String id; 	// ID
	private String sdate;//开始日期
	private String edate;//结束日期
	private String bizchannelid;//运营商
	private String channelName;//运营商名称
	private String kindid;// 游戏ID
	private String gameText;//游戏名称
	private String paychannelId;//支付渠道
	private String paychannelName;//支付名称
	// 本月应收款
	private java.math.BigDecimal shouldPay;
	// 本月实收款
	private java.math.BigDecimal realPay;
	//增加时间
	private Date addtime;
	private String addtimeText;
	
	/**
	 * percent is kept as text and is not computed from shouldPay or realPay anywhere in this
	 * class.
	 */
	private String percent;
	
	private int numb;
	//累计已收
	private java.math.BigDecimal totalPay;
	//发票
	private String invoicType;
	//备注
	private String remark;
	
	private String shouldPayText;
	private String realPayText;
	private String totalPayText;
	

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getBizchannelid() {
		return bizchannelid;
	}

	public void setBizchannelid(String bizchannelid) {
		this.bizchannelid = bizchannelid;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}


	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
	}

	public java.math.BigDecimal getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(java.math.BigDecimal shouldPay) {
		this.shouldPay = shouldPay;
	}

	public java.math.BigDecimal getRealPay() {
		return realPay;
	}

	public void setRealPay(java.math.BigDecimal realPay) {
		this.realPay = realPay;
	}

	public Date getAddtime() {
		return addtime;
	}

	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}
	public int getNumb() {
		return numb;
	}

	public void setNumb(int numb) {
		this.numb = numb;
	}

	public java.math.BigDecimal getTotalPay() {
		return totalPay;
	}

	public void setTotalPay(java.math.BigDecimal totalPay) {
		this.totalPay = totalPay;
	}

	public String getPercent() {
		return percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}

	public String getShouldPayText() {
		// Example: setShouldPay(100) followed by getShouldPayText() caches the text for 100. A
		// later setShouldPay(200) still returns that cached text.
		if(StringUtils.isBlank(shouldPayText)&&shouldPay!=null){
			shouldPayText=DECIMAL_FORMATTER.format(shouldPay);
		}
		return shouldPayText;
	}
	public String getRealPayText() {
		// Same rule as shouldPayText: the result is null while realPay is null, otherwise it is
		// formatted once and kept.
		if(StringUtils.isBlank(realPayText)&&realPay!=null){
			realPayText=DECIMAL_FORMATTER.format(realPay);
		}
		return realPayText;
	}

	public String getTotalPayText() {
		if(StringUtils.isBlank(totalPayText)&&totalPay!=null){
			totalPayText=DECIMAL_FORMATTER.format(totalPay);
		}
		return totalPayText;
	}


	public String getInvoicType() {
		return invoicType;
	}

	public void setInvoicType(String invoicType) {
		this.invoicType = invoicType;
	}
	public String getAddtimeText() {
		// Formats addtime with the seconds-precision pattern, so a time of 9:05:03 gives 09:05:03
		// in the time part. Returns null while addtime is null.
		if(StringUtils.isBlank(addtimeText)&&addtime!=null){
			addtimeText=TIME_FORMATTER.format(addtime);
		}
		return addtimeText;
	}
	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPaychannelId() {
		return paychannelId;
	}

	public void setPaychannelId(String paychannelId) {
		this.paychannelId = paychannelId;
	}

	public String getPaychannelName() {
		return paychannelName;
	}

	public void setPaychannelName(String paychannelName) {
		this.paychannelName = paychannelName;
	}

}
