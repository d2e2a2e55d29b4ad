/*
 * Mutable bean of eighteen String fields, each with a plain getter and setter and no conversion.
 * Every figure, count and date is held as text, so sums, comparisons or date arithmetic need the
 * caller to parse values first, and any unset field reads as null.
 */
package com.k3k.unplat.dto;

public class RoomcardStatistic {

	private String dateStr;
	private String logonTimes;
	private String playTimes;
	private String consumeCard;
	private String shareNum;
	private String iosReg;
	private String androidReg;
	private String totalDownloads;
	/**
	 * totalReg is stored on its own and is not computed from iosReg and androidReg, so it matches
	 * their sum only if the caller sets it that way.
	 */
	private String totalReg;
	private String iosPay;
	private String androidPay;
	private String wechatGiftRoomCard;
	/**
	 * sDate, startDate, endDate and dateStr are four independent fields; setting one never changes
	 * another, so a range and a single date can disagree.
	 */
	private String sDate;
	private String startDate;
	private String endDate;
	/**
	 * unionid, childunid and kindid are text here but Integer or int in OnlineUserDto, so values
	 * moved between the two types need parsing.
	 */
	private String unionid;
	private String childunid;
	private String kindid;
	
	
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getDateStr() {
        return dateStr;
    }
    
    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
    
    public String getLogonTimes() {
        return logonTimes;
    }
    
    public void setLogonTimes(String logonTimes) {
        this.logonTimes = logonTimes;
    }
    
    public String getPlayTimes() {
        return playTimes;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public String getConsumeCard() {
        return consumeCard;
    }

    public void setConsumeCard(String consumeCard) {
        this.consumeCard = consumeCard;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }

    public String getIosReg() {
        return iosReg;
    }

    public void setIosReg(String iosReg) {
        this.iosReg = iosReg;
    }

    public String getAndroidReg() {
        return androidReg;
    }

    public void setAndroidReg(String androidReg) {
        this.androidReg = androidReg;
    }

    public String getTotalDownloads() {
        return totalDownloads;
    }

    public void setTotalDownloads(String totalDownloads) {
        this.totalDownloads = totalDownloads;
    }

    public String getTotalReg() {
        return totalReg;
    }

    public void setTotalReg(String totalReg) {
        this.totalReg = totalReg;
    }

    public String getIosPay() {
        return iosPay;
    }

    public void setIosPay(String iosPay) {
        this.iosPay = iosPay;
    }

    public String getAndroidPay() {
        return androidPay;
    }

    public void setAndroidPay(String androidPay) {
        this.androidPay = androidPay;
    }

    public String getWechatGiftRoomCard() {
        return wechatGiftRoomCard;
    }

    public void setWechatGiftRoomCard(String wechatGiftRoomCard) {
        this.wechatGiftRoomCard = wechatGiftRoomCard;
    }

    /**
     * The accessors for sDate are named getsDate and setsDate, keeping the field's lowercase first
     * letter, so code that looks the property up under the name getSDate does not match.
     */
    public String getsDate() {
        return sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getChildunid() {
        return childunid;
    }

    public void setChildunid(String childunid) {
        this.childunid = childunid;
    }

    public String getKindid() {
        return kindid;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }
}
