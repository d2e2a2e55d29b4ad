/*
 * Holds one goods exchange record: the item id and name, the score it cost, and the user by user
 * id, game id, account and nickname. It also keeps the union id, the score and bank balance before
 * and after, the time as a Timestamp and a string, contact fields, card serials, and a state kept
 * both as a Short and as text. Accessors only store and return values. No balance arithmetic or
 * state mapping happens here.
 */
package com.k3k.unplat.entity.webmg;

import java.sql.Timestamp;

public class GoodsExchange {

    private Integer id;
    private Integer goodid;
    private String goodsname;
    /**
     * A string kept apart from collectDate and never derived from it.
     */
    private String date;
    private Long userid;
    /**
     * costscore is not checked against the old and new balances. For example, oldscore 500 with
     * costscore 200 does not make newscore 300 unless the caller sets it.
     */
    private Long costscore;
    private Integer unionid;
    private Long gameId;
    private String account;
    /**
     * The camel case here makes JavaBeans see the properties nickName and collectDate, while
     * similar fields in other entities are nickname and collectdate. Mappings that match by name
     * must use this casing.
     */
    private String nickName;
    private Timestamp collectDate;
    private Long oldscore;
    private Long newscore;
    private Long oldinsurescore;
    private Long newinsurescore;
    private String qq;
    private String truename;
    /**
     * A single String. Any structure inside it is not parsed in this class.
     */
    private String cardserials;
    private String addr;
    private String phone;
    /**
     * states and cstate are independent. setStates does not update cstate, so the text form must
     * be set separately.
     */
    private Short states;   
    private String cstate;

    public String getDate() {
	return date;
    }

    public void setDate(String date) {
	this.date = date;
    }

    public String getCstate() {
	return cstate;
    }

    public void setCstate(String cstate) {
	this.cstate = cstate;
    }

    public Integer getId() {
	return id;
    }

    public void setId(Integer id) {
	this.id = id;
    }

    public Integer getGoodid() {
	return goodid;
    }

    public Integer getUnionid() {
	return unionid;
    }

    public Long getCostscore() {
	return costscore;
    }

    public Long getGameId() {
	return gameId;
    }

    public Long getOldscore() {
	return oldscore;
    }

    public Long getUserid() {
	return userid;
    }

    public String getAccount() {
	return account;
    }

    public Long getNewscore() {
	return newscore;
    }

    public Long getNewinsurescore() {
	return newinsurescore;
    }

    public Long getOldinsurescore() {
	return oldinsurescore;
    }

    public String getGoodsname() {
	return goodsname;
    }

    public String getNickName() {
	return nickName;
    }

    public Timestamp getCollectDate() {
	return collectDate;
    }

    public String getQq() {
	return qq;
    }

    public void setAccount(String account) {
	this.account = account;
    }

    public void setCollectDate(Timestamp collectDate) {
	this.collectDate = collectDate;
    }

    public void setCostscore(Long costscore) {
	this.costscore = costscore;
    }

    public void setGameId(Long gameId) {
	this.gameId = gameId;
    }

    public void setGoodid(Integer goodid) {
	this.goodid = goodid;
    }

    public void setGoodsname(String goodsname) {
	this.goodsname = goodsname;
    }

    public void setNewscore(Long newscore) {
	this.newscore = newscore;
    }

    public void setNewinsurescore(Long newinsurescore) {
	this.newinsurescore = newinsurescore;
    }

    public void setNickName(String nickName) {
	this.nickName = nickName;
    }

    public void setOldscore(Long oldscore) {
	this.oldscore = oldscore;
    }

    public String getTruename() {
	return truename;
    }

    public void setOldinsurescore(Long oldinsurescore) {
	this.oldinsurescore = oldinsurescore;
    }

    public void setUnionid(Integer unionid) {
	this.unionid = unionid;
    }

    public void setUserid(Long userid) {
	this.userid = userid;
    }

    public String getCardserials() {
	return cardserials;
    }

    /**
     * Returns a boxed Short that is null when unset. Comparing it with == against another Short
     * compares references, not values, so use equals or unbox after a null check.
     */
    public Short getStates() {
	return states;
    }

    public void setQq(String qq) {
	this.qq = qq;
    }

    public String getAddr() {
	return addr;
    }

    public void setTruename(String truename) {
	this.truename = truename;
    }

    public String getPhone() {
	return phone;
    }

    public void setAddr(String addr) {
	this.addr = addr;
    }

    public void setCardserials(String cardserials) {
	this.cardserials = cardserials;
    }

    public void setPhone(String phone) {
	this.phone = phone;
    }

    public void setStates(Short states) {
	this.states = states;
    }
}
