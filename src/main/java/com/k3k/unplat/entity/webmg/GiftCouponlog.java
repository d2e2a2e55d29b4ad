/*
 * Holds one log row for a gift exchanged with coupons: the user and nickname, the goods name and
 * count, the coupon number and score, and the bank balance before and after. It also records the
 * collection time both as a Timestamp and as a string, the union id, the order serial, the IP and
 * machine codes, and an effective flag in two string forms. Personal contact fields follow:
 * truename, phone, sfz, homeaddr and qq. Accessors only store and return values. No field is
 * derived from another, and every field is null until its setter runs.
 */
package com.k3k.unplat.entity.webmg;

import java.sql.Timestamp;

public class GiftCouponlog {
    private Integer id;
    private Long userid;
    private String nickname;
    private String goodsname;
    private Integer goodscount;
    private Integer couponnum;
    private Long score;
    /**
     * insurescoreold and insurescorenew are set separately. For example, old 1000 and new 800 show
     * a drop of 200 only if the caller sets both, because nothing here checks them against score
     * or couponnum.
     */
    private Long insurescoreold;
    private Long insurescorenew;
    /**
     * collectdate and date are independent. Setting the Timestamp does not fill the string form.
     */
    private Timestamp collectdate;
    private String date;
    private Integer unionid;
    private String orderserial;
    private String ips;
    private String machinecodes;
    /**
     * iseffective and iseffectiveStr are both Strings that are never synchronised. setIseffective
     * leaves iseffectiveStr unchanged.
     */
    private String iseffective;
    private String iseffectiveStr;
    private String truename;
    private String phone;
    private String sfz;
    private String homeaddr;
    private String qq;

    /**
     * Every getter returns a boxed type or String, so callers that unbox the numbers must handle
     * null.
     */
    public Integer getCouponnum() {
	return couponnum;
    }

    public Integer getId() {
	return id;
    }

    public Integer getGoodscount() {
	return goodscount;
    }

    public Long getScore() {
	return score;
    }

    public Long getUserid() {
	return userid;
    }

    public Long getInsurescorenew() {
	return insurescorenew;
    }

    public Long getInsurescoreold() {
	return insurescoreold;
    }

    public String getGoodsname() {
	return goodsname;
    }

    public String getNickname() {
	return nickname;
    }

    public void setCouponnum(Integer couponnum) {
	this.couponnum = couponnum;
    }

    public void setGoodscount(Integer goodscount) {
	this.goodscount = goodscount;
    }

    public void setGoodsname(String goodsname) {
	this.goodsname = goodsname;
    }

    public Timestamp getCollectdate() {
	return collectdate;
    }

    public String getDate() {
	return date;
    }

    public Integer getUnionid() {
	return unionid;
    }

    public void setCollectdate(Timestamp collectdate) {
	this.collectdate = collectdate;
    }

    public void setDate(String date) {
	this.date = date;
    }

    public String getIps() {
	return ips;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public String getOrderserial() {
	return orderserial;
    }

    public String getIseffective() {
	return iseffective;
    }

    public void setInsurescorenew(Long insurescorenew) {
	this.insurescorenew = insurescorenew;
    }

    public String getMachinecodes() {
	return machinecodes;
    }

    public void setInsurescoreold(Long insurescoreold) {
	this.insurescoreold = insurescoreold;
    }

    public void setNickname(String nickname) {
	this.nickname = nickname;
    }

    public void setScore(Long score) {
	this.score = score;
    }

    public void setUserid(Long userid) {
	this.userid = userid;
    }

    public void setIps(String ips) {
	this.ips = ips;
    }

    public void setUnionid(Integer unionid) {
	this.unionid = unionid;
    }

    /**
     * Returns the stored address text unchanged. No format or length check is applied anywhere in
     * this class.
     */
    public String getHomeaddr() {
	return homeaddr;
    }

    public void setOrderserial(String orderserial) {
	this.orderserial = orderserial;
    }

    public String getIseffectiveStr() {
	return iseffectiveStr;
    }

    public String getPhone() {
	return phone;
    }

    public String getQq() {
	return qq;
    }

    public void setIseffective(String iseffective) {
	this.iseffective = iseffective;
    }

    public String getSfz() {
	return sfz;
    }

    public String getTruename() {
	return truename;
    }

    public void setHomeaddr(String homeaddr) {
	this.homeaddr = homeaddr;
    }

    public void setIseffectiveStr(String iseffectiveStr) {
	this.iseffectiveStr = iseffectiveStr;
    }

    public void setMachinecodes(String machinecodes) {
	this.machinecodes = machinecodes;
    }

    public void setPhone(String phone) {
	this.phone = phone;
    }

    public void setQq(String qq) {
	this.qq = qq;
    }

    public void setSfz(String sfz) {
	this.sfz = sfz;
    }

    public void setTruename(String truename) {
	this.truename = truename;
    }

}
