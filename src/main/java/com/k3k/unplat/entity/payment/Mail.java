/*
 * Serializable bean for one in-game mail row, carrying its text, send and claim times, gift
 * amounts, the player and game it belongs to, and links to a notice. Every field is a plain
 * property with no logic. The status, type and claim flags are kept as strings holding EnumVar
 * codes, and the gift amounts are strings too, so any numeric parsing happens wherever they are
 * used.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;
import java.util.Date;

/**
 * 游戏内邮件 (mbmail); gameText comes from the joined mbgames row.
 */
public class Mail implements Serializable {

	private static final long serialVersionUID = -2236127430761843517L;

	private String mailid;
	private String title; // 标题
	private String content; // 内容
	/**
	 * Both Date fields are stored and returned by reference, not copied, so changing a returned
	 * Date changes this bean.
	 */
	private Date collectdate; // 发送时间
	private String state; // 邮件状态, EnumVar.MailStatus
	private String type; // 邮件类型, EnumVar.MailType
	/**
	 * Gift amounts are text, not numbers, and a blank or non-numeric value is not rejected here.
	 */
	private String giftscore; // 赠送金币
	private String giftvip; // 赠送VIP
	private String giftday; // VIP天数
	private String userid; // 玩家ID
	/**
	 * Stored as a string code, not a boolean. Setting it does not touch getdate, so callers must
	 * keep the two in step.
	 */
	private String isget; // 是否领取, EnumVar.YesOrNo
	private String kindid; // 游戏ID
	private String gameText; // 游戏名称
	private Date getdate; // 领取时间
	private String downKindid; // 下载游戏ID
	private String machineSerial; // 机器码
	/**
	 * Kept as text like isget. Together with noticeid it links a mail to a notice.
	 */
	private String isnotice; // 是否公告邮件
	private String noticeid; // 公告ID

	public String getMailid() {
		return mailid;
	}

	public void setMailid(String mailid) {
		this.mailid = mailid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCollectdate() {
		return collectdate;
	}

	public void setCollectdate(Date collectdate) {
		this.collectdate = collectdate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getGiftscore() {
		return giftscore;
	}

	public void setGiftscore(String giftscore) {
		this.giftscore = giftscore;
	}

	public String getGiftvip() {
		return giftvip;
	}

	public void setGiftvip(String giftvip) {
		this.giftvip = giftvip;
	}

	public String getGiftday() {
		return giftday;
	}

	public void setGiftday(String giftday) {
		this.giftday = giftday;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getIsget() {
		return isget;
	}

	public void setIsget(String isget) {
		this.isget = isget;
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

	public Date getGetdate() {
		return getdate;
	}

	public void setGetdate(Date getdate) {
		this.getdate = getdate;
	}

	public String getDownKindid() {
		return downKindid;
	}

	public void setDownKindid(String downKindid) {
		this.downKindid = downKindid;
	}

	public String getMachineSerial() {
		return machineSerial;
	}

	public void setMachineSerial(String machineSerial) {
		this.machineSerial = machineSerial;
	}

	public String getIsnotice() {
		return isnotice;
	}

	public void setIsnotice(String isnotice) {
		this.isnotice = isnotice;
	}

	public String getNoticeid() {
		return noticeid;
	}

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}
}
