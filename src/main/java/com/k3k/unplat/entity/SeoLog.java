/*
 * Carries one statistics row of visits, clicks, money, registrations and payments per channel,
 * union and child union, together with precomputed rates. Only setDescript alters its input, by
 * trimming. Every other setter stores its argument as given, and nothing derives one field from
 * another.
 */
package com.k3k.unplat.entity;

public class SeoLog {
    private Integer id;

    private Integer channelid;

    private Integer unionid;

    private Integer childunid;

    private String descript;

    /**
     * A date kept as a String; no parsing or format check happens here.
     */
    private String statisdate;

    /**
     * 联盟访问次数
     */
    private Integer visitnum;

    /**
     * 点击次数
     */
    private Integer clicknum;

    /**
     * Float is binary floating point, so a money amount such as 0.1 is stored as an approximation,
     * and sums of many values can drift from the exact decimal total.
     */
    private Float seomoney;

    /**
     * 我方sdk注册数
     */
    private Integer regnum;

    /**
     * 我方sdk付费数总数
     */
    private Double regunionpay;

    /**
     * 针对渠道来源付费用户数总数
     */
    private Double packunionpay;


    /**
     * Held as a Double rather than a date type; no conversion happens here.
     */
    private Double createtime;

    /**
     * Stored as given, not computed from clicknum and visitnum. Setting 50 clicks over 1000 visits
     * leaves this null until the caller sets 0.05 or whatever rate it uses.
     */
    private Float clickrate;


    private Float acp;

    private Float moneyperuser;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getChannelid() {
        return channelid;
    }

    public void setChannelid(Integer channelid) {
        this.channelid = channelid;
    }

    public Integer getUnionid() {
        return unionid;
    }

    public void setUnionid(Integer unionid) {
        this.unionid = unionid;
    }

    public Integer getChildunid() {
        return childunid;
    }

    public void setChildunid(Integer childunid) {
        this.childunid = childunid;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        // Trims leading and trailing whitespace, so " abc " becomes "abc" and an all-blank string
        // becomes empty. Null passes through as null instead of throwing.
        this.descript = descript == null ? null : descript.trim();
    }

    public String getStatisdate() {
        return statisdate;
    }

    public void setStatisdate(String statisdate) {
        this.statisdate = statisdate;
    }

    public Integer getVisitnum() {
        return visitnum;
    }

    public void setVisitnum(Integer visitnum) {
        this.visitnum = visitnum;
    }

    public Integer getClicknum() {
        return clicknum;
    }

    public void setClicknum(Integer clicknum) {
        this.clicknum = clicknum;
    }

    public Float getSeomoney() {
        return seomoney;
    }

    public void setSeomoney(Float seomoney) {
        this.seomoney = seomoney;
    }

    public Integer getRegnum() {
        return regnum;
    }

    public void setRegnum(Integer regnum) {
        this.regnum = regnum;
    }

    public Double getRegunionpay() {
        return regunionpay;
    }

    public void setRegunionpay(Double regunionpay) {
        this.regunionpay = regunionpay;
    }

    public Double getPackunionpay() {
        return packunionpay;
    }

    public void setPackunionpay(Double packunionpay) {
        this.packunionpay = packunionpay;
    }

    public Double getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Double createtime) {
        this.createtime = createtime;
    }

    public Float getClickrate() {
        return clickrate;
    }

    public void setClickrate(Float clickrate) {
        this.clickrate = clickrate;
    }


    public Float getAcp() {
        return acp;
    }

    public void setAcp(Float acp) {
        this.acp = acp;
    }

    public Float getMoneyperuser() {
        return moneyperuser;
    }

    public void setMoneyperuser(Float moneyperuser) {
        this.moneyperuser = moneyperuser;
    }
}
