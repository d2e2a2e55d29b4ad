/*
 * Carries one day's platform score-flow figures as a serializable bean: an Integer day key, a set
 * of Long amounts grouped by source, the previous and current totals, and a collection Timestamp.
 * No method computes or checks anything. Each value goes in through its setter and comes back
 * unchanged through the matching getter, so any relation between the figures, such as totals
 * against their parts, must be kept by the code that fills the bean. Wrapper fields that were
 * never set read back as null.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Default Java serialization works here because every field is an Integer, Long or
 * java.sql.Timestamp, and all of these are themselves serializable.
 */
public class Recordplatscoreflowlogmb implements Serializable {

    /**
     * Java serialization compares this value when reading. Changing it makes streams written with
     * the old value fail with InvalidClassException, so keep it unless the serialized form is
     * meant to break.
     */
    private static final long serialVersionUID = -197879451729953481L;
    /**
     * 日期
     */
    private Integer dayid;
    /**
     * 注册体验金发放总额
     */
    private Long scorereg;
    /**
     * 礼包体验金发放总额
     */
    private Long scoregift;
    /**
     * 任务体验金发放总额
     */
    private Long scoretask;
    /**
     * 激活体验金总额
     */
    private Long scoreactive;
    /**
     * 签到体验金总额
     */
    private Long scoresignin;
    /**
     * 邮件体验金总额
     */
    private Long scoreemail;
    /**
     * 充值体验金总额
     */
    private Long scorepay;
    /**
     * 道具体验金总额
     */
    private Long scoreshop;
    /**
     * 渠道体验金充值总额
     */
    private Long scorerevenue;
    /**
     * 平台体验金总额
     */
    private Long scoretodaytotal;
    /**
     * 前一天平台体验金总额
     */
    private Long scoreyestodaytotal;
    /**
     * 平台体验金今日输赢
     */
    private Long scoretodaywinlost;
    /**
     * 平台体验金今日日变动额度
     */
    private Long scoretodayvary;
    /**
     * 体验金兑换
     */
    private Long scoreexchange;
    /**
     * 渠道推广增加体验金总额
     */
    private Long userspreadsum;
    /**
     * 邮件充值补发体验金
     */
    private Long scoreemailpay;
    /**
     * 收集日期
     */
    private Timestamp collectdate;
    /**
     * 留存房间的体验金总额
     */
    private Long leaveroomsumscore;
    /**
     * 留存房间的充值总额
     */
    private Long leaveroomsumrevenue;
    /**
     * 报名费减免体验金
     */
    private Long match_signup;

    /**
     * Returns null until setDayid is called; the Integer is taken as given, with no check on its
     * format or range.
     */
    public Integer getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }

    /**
     * Like every Long getter here, this may return null, so unboxing it directly, as in long reg =
     * getScorereg(), throws NullPointerException when no value was set.
     */
    public Long getScorereg() {
        return scorereg;
    }

    public void setScorereg(Long scorereg) {
        this.scorereg = scorereg;
    }

    public Long getScoregift() {
        return scoregift;
    }

    public void setScoregift(Long scoregift) {
        this.scoregift = scoregift;
    }

    public Long getScoretask() {
        return scoretask;
    }

    public void setScoretask(Long scoretask) {
        this.scoretask = scoretask;
    }

    public Long getScoreactive() {
        return scoreactive;
    }

    public void setScoreactive(Long scoreactive) {
        this.scoreactive = scoreactive;
    }

    public Long getScoresignin() {
        return scoresignin;
    }

    public void setScoresignin(Long scoresignin) {
        this.scoresignin = scoresignin;
    }

    public Long getScoreemail() {
        return scoreemail;
    }

    public void setScoreemail(Long scoreemail) {
        this.scoreemail = scoreemail;
    }

    public Long getScorepay() {
        return scorepay;
    }

    public void setScorepay(Long scorepay) {
        this.scorepay = scorepay;
    }

    public Long getScoreshop() {
        return scoreshop;
    }

    public void setScoreshop(Long scoreshop) {
        this.scoreshop = scoreshop;
    }

    public Long getScorerevenue() {
        return scorerevenue;
    }

    public void setScorerevenue(Long scorerevenue) {
        this.scorerevenue = scorerevenue;
    }

    public Long getScoretodaytotal() {
        return scoretodaytotal;
    }

    public void setScoretodaytotal(Long scoretodaytotal) {
        this.scoretodaytotal = scoretodaytotal;
    }

    public Long getScoreyestodaytotal() {
        return scoreyestodaytotal;
    }

    public void setScoreyestodaytotal(Long scoreyestodaytotal) {
        this.scoreyestodaytotal = scoreyestodaytotal;
    }

    public Long getScoretodaywinlost() {
        return scoretodaywinlost;
    }

    public void setScoretodaywinlost(Long scoretodaywinlost) {
        this.scoretodaywinlost = scoretodaywinlost;
    }

    /**
     * Not recomputed from any other field: setting scoretodaytotal to 500 and scoreyestodaytotal
     * to 300 leaves this value null, or at whatever was last set, rather than 200. The caller
     * keeps the figures consistent.
     */
    public Long getScoretodayvary() {
        return scoretodayvary;
    }

    public void setScoretodayvary(Long scoretodayvary) {
        this.scoretodayvary = scoretodayvary;
    }

    public Long getScoreexchange() {
        return scoreexchange;
    }

    public void setScoreexchange(Long scoreexchange) {
        this.scoreexchange = scoreexchange;
    }

    public Long getUserspreadsum() {
        return userspreadsum;
    }

    public void setUserspreadsum(Long userspreadsum) {
        this.userspreadsum = userspreadsum;
    }

    public Long getScoreemailpay() {
        return scoreemailpay;
    }

    public void setScoreemailpay(Long scoreemailpay) {
        this.scoreemailpay = scoreemailpay;
    }

    public Timestamp getCollectdate() {
        return collectdate;
    }

    /**
     * Keeps the caller's Timestamp reference rather than a copy, so a later setTime on that object
     * also changes the value this bean returns.
     */
    public void setCollectdate(Timestamp collectdate) {
        this.collectdate = collectdate;
    }

    public Long getLeaveroomsumscore() {
        return leaveroomsumscore;
    }

    public void setLeaveroomsumscore(Long leaveroomsumscore) {
        this.leaveroomsumscore = leaveroomsumscore;
    }

    public Long getLeaveroomsumrevenue() {
        return leaveroomsumrevenue;
    }

    public void setLeaveroomsumrevenue(Long leaveroomsumrevenue) {
        this.leaveroomsumrevenue = leaveroomsumrevenue;
    }

    /**
     * The underscore survives in the accessor names, so the JavaBeans property name derived from
     * them is match_signup, unlike the run-together names of the other properties.
     */
    public Long getMatch_signup() {
        return match_signup;
    }

    public void setMatch_signup(Long match_signup) {
        this.match_signup = match_signup;
    }
}
