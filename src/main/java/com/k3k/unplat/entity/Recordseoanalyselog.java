/*
 * Holds one row of per-union daily statistics as a serializable bean: an id, a union number, a day
 * key, a series of Integer counts and one Integer sum, plus a collection Timestamp. The class only
 * stores and returns values through getter and setter pairs. It computes, checks and links
 * nothing, so fields that were never set read as null.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * seo收集
 */
public class Recordseoanalyselog implements Serializable {

    /**
     * Checked by Java serialization when reading; a new value makes streams written earlier
     * unreadable, with InvalidClassException.
     */
    private static final long serialVersionUID = -5028803467701074381L;

    /**
     * Null until setId is called; the class neither generates nor validates it.
     */
    private Integer id;
    /**
     * seo联盟号
     */
    private Integer unionid;

    /**
     * 日期分类
     */
    private Integer dayid;

    /**
     * 注册数
     */
    private Integer regcount;

    /**
     * ip去重
     */
    private Integer regcountdistinctip;

    /**
     * 设备去重
     */
    private Integer regcountdistinctmachine;

    /**
     * 破产数
     */
    private Integer failingamecount;

    /**
     * 破产IP去重
     */
    private Integer failindistinctip;

    /**
     * 破产设备去重
     */
    private Integer failindistinctmachine;

    /**
     * vip总数
     */
    private Integer vipusercount;

    /**
     * 付费用户数
     */
    private Integer paynumcount;

    /**
     * 付费用户总数
     */
    private Integer paynumcountall;

    /**
     * 用户回流数
     */
    private Integer userbackcount;

    /**
     * 注册用户分数之和
     */
    private Integer scoreChangeSum;

    /**
     * 收集日期
     */
    private Timestamp collectdate;


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUnionid() {
        return unionid;
    }

    public void setUnionid(Integer unionid) {
        this.unionid = unionid;
    }

    public Integer getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }

    public Integer getRegcount() {
        return regcount;
    }

    public void setRegcount(Integer regcount) {
        this.regcount = regcount;
    }

    /**
     * The deduplicated counts are stored separately from regcount, and nothing enforces that they
     * stay at or below it. For example, regcount 10 with regcountdistinctip 12 is accepted as set.
     */
    public Integer getRegcountdistinctip() {
        return regcountdistinctip;
    }

    public void setRegcountdistinctip(Integer regcountdistinctip) {
        this.regcountdistinctip = regcountdistinctip;
    }

    public Integer getRegcountdistinctmachine() {
        return regcountdistinctmachine;
    }

    public void setRegcountdistinctmachine(Integer regcountdistinctmachine) {
        this.regcountdistinctmachine = regcountdistinctmachine;
    }

    public Integer getFailingamecount() {
        return failingamecount;
    }

    public void setFailingamecount(Integer failingamecount) {
        this.failingamecount = failingamecount;
    }

    /**
     * As with the registration counts, the distinct-IP and distinct-device figures are not tied to
     * failingamecount.
     */
    public Integer getFailindistinctip() {
        return failindistinctip;
    }

    public void setFailindistinctip(Integer failindistinctip) {
        this.failindistinctip = failindistinctip;
    }

    public Integer getFailindistinctmachine() {
        return failindistinctmachine;
    }

    public void setFailindistinctmachine(Integer failindistinctmachine) {
        this.failindistinctmachine = failindistinctmachine;
    }

    public Integer getVipusercount() {
        return vipusercount;
    }

    public void setVipusercount(Integer vipusercount) {
        this.vipusercount = vipusercount;
    }

    public Integer getPaynumcount() {
        return paynumcount;
    }

    public void setPaynumcount(Integer paynumcount) {
        this.paynumcount = paynumcount;
    }

    public Integer getPaynumcountall() {
        return paynumcountall;
    }

    public void setPaynumcountall(Integer paynumcountall) {
        this.paynumcountall = paynumcountall;
    }

    public Integer getUserbackcount() {
        return userbackcount;
    }

    public void setUserbackcount(Integer userbackcount) {
        this.userbackcount = userbackcount;
    }

    /**
     * Unlike the Long amounts in the score-flow bean, this sum is an Integer, so it can hold no
     * total above 2147483647. A long sum must be narrowed by the caller before setScoreChangeSum
     * accepts it.
     */
    public Integer getScoreChangeSum() {
        return scoreChangeSum;
    }

    public void setScoreChangeSum(Integer scoreChangeSum) {
        this.scoreChangeSum = scoreChangeSum;
    }

    public Timestamp getCollectdate() {
        return collectdate;
    }

    /**
     * Stores the given Timestamp reference itself, so later changes to that object show through
     * getCollectdate.
     */
    public void setCollectdate(Timestamp collectdate) {
        this.collectdate = collectdate;
    }
}
