/*
 * Represents one recharge order record: who paid, how much, through which payment channel, game,
 * platform and operators, along with the order number, status, receipt and login-server outcome.
 * It extends Filter, so an instance also carries whatever Filter holds. The only derived value is
 * the formatted add time, which is computed from addtime on first read and cached in its own
 * field. Every other member is a plain get/set pair that stores and returns values without checks.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 充值记录实体
 * 
 */
public class Payment extends Filter implements Serializable{

	private static final long serialVersionUID = 5993125604457930806L;

	private String id; 	// ID
	// 商家定义的请求编号
	private String reqid;
	// 用户ID
	private String userid;
	// 支付金额
	private java.math.BigDecimal tpaymoney;
	// 获取积分
	private java.math.BigDecimal score;
	// 支付渠道ID
	private String channelid;
	//支付渠道名称
	private String channelName;
	// 运营商编号
	private String unionid;
	// 子运营商编号
	private String childunid;
	// 订单编号
	private String orderserial; 
	// 订单状态标识
	private String tradestatus; 
	//增加时间
	private Date addtime;
	/**
	 * Filled lazily by getAddtimeFormat or directly by setAddtimeFormat. A non-blank value set
	 * here takes priority over addtime.
	 */
	private String addtimeFormat; //格式化日期
	//时间戳
	private Date addtimeutc; 
	//获取苹果订单
	private String receipt; 
	//是否开发票
	private String invoicType;
	
	// 是否测试订单（0正常 1测试）
	private String issandbox;
	// 备注
	private String notes; 	
	// 平台代码（1-WEBSITE 2-ANDROID 3-IOS）
	private String platid;
	// 平台名称
	private String platName;
	// 游戏ID
	private String kindid;
	//游戏名称
	private String gameText;
	// 渠道ID
	private String bizChannelId; 	
	//登陆结果
	private String loginServerResult;
	//登陆日志信息
	private String loginServerMessage;
	//设备类型
	private String paydevicetype;
	//ios设备唯一标识
	private String iosUniqueIdent; 
	//渠道描述
	private String channelDesc;

	public String getId() {
		return id;
	}

	public void setId(String id) {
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

	/**
	 * The amount and score are BigDecimal and start as null, so arithmetic on an order where they
	 * were never set fails with NullPointerException.
	 */
	public java.math.BigDecimal getTpaymoney() {
		return tpaymoney;
	}

	public void setTpaymoney(java.math.BigDecimal tpaymoney) {
		this.tpaymoney = tpaymoney;
	}

	public java.math.BigDecimal getScore() {
		return score;
	}

	public void setScore(java.math.BigDecimal score) {
		this.score = score;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	
	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
	public String getBizChannelId() {
		return bizChannelId;
	}

	public void setBizChannelId(String bizChannelId) {
		this.bizChannelId = bizChannelId;
	}

	public String getChildunid() {
		return childunid;
	}

	public void setChildunid(String childunid) {
		this.childunid = childunid;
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

	/**
	 * addtime and addtimeutc are separate fields, so setting one changes neither the other nor any
	 * cached text.
	 */
	public Date getAddtime() {
		return addtime;
	}

	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}

	public String getAddtimeFormat() {
		// Formats only when no text is cached and addtime is present, using the shared
		// Constants.TIME_FORMAT. If addtime changes after the first call, the old text is returned
		// until setAddtimeFormat resets it to null or blank.
		if(StringUtils.isBlank(this.addtimeFormat)&&this.addtime!=null){
			this.addtimeFormat = Constants.TIME_FORMAT.format(this.addtime);
		}
		// Returns null when both addtimeFormat and addtime are unset.
		return addtimeFormat;
	}

	public void setAddtimeFormat(String addtimeFormat) {
		this.addtimeFormat = addtimeFormat;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	/**
	 * Stores the platform code as given; platName is a separate field and is not derived from it.
	 */
	public String getPlatid() {
		return platid;
	}

	public void setPlatid(String platid) {
		this.platid = platid;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getLoginServerResult() {
		return loginServerResult;
	}

	public void setLoginServerResult(String loginServerResult) {
		this.loginServerResult = loginServerResult;
	}

	public String getLoginServerMessage() {
		return loginServerMessage;
	}

	public void setLoginServerMessage(String loginServerMessage) {
		this.loginServerMessage = loginServerMessage;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getPlatName() {
		return platName;
	}

	public void setPlatName(String platName) {
		this.platName = platName;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
	}

	public String getPaydevicetype() {
		return paydevicetype;
	}

	public void setPaydevicetype(String paydevicetype) {
		this.paydevicetype = paydevicetype;
	}

	public Date getAddtimeutc() {
		return addtimeutc;
	}

	public void setAddtimeutc(Date addtimeutc) {
		this.addtimeutc = addtimeutc;
	}

	public String getReceipt() {
		return receipt;
	}

	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}

	/**
	 * issandbox is a String, so the test flag is compared as text, and nothing here checks it
	 * against the 0/1 values.
	 */
	public String getIssandbox() {
		return issandbox;
	}

	public void setIssandbox(String issandbox) {
		this.issandbox = issandbox;
	}

	public String getIosUniqueIdent() {
		return iosUniqueIdent;
	}

	public void setIosUniqueIdent(String iosUniqueIdent) {
		this.iosUniqueIdent = iosUniqueIdent;
	}

	public String getChannelDesc() {
		return channelDesc;
	}

	public void setChannelDesc(String channelDesc) {
		this.channelDesc = channelDesc;
	}

	public String getInvoicType() {
		return invoicType;
	}

	public void setInvoicType(String invoicType) {
		this.invoicType = invoicType;
	}
	

}
