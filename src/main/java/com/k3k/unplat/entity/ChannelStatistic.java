/*
 * Carries one row of per-channel game statistics as a mutable bean: counts, a payment amount,
 * numbered active counters, rate strings and date-range fields. It does no calculation. Each value
 * is stored exactly as a caller passes it and comes back unchanged from its getter. The same
 * identifiers appear twice, once as int fields and once as String fields, and nothing keeps the
 * two forms in step.
 */
package com.k3k.unplat.entity;

import java.math.BigDecimal;

public class ChannelStatistic {

    private int dayid;//日期
    /**
     * regnum, loginnum and typeid are Integer, so they read null until set, while the int counters
     * beside them read 0. Unboxing an unset regnum or loginnum in arithmetic throws
     * NullPointerException.
     */
    private Integer regnum;//注册人数
    private int paycount;//付费次数
    private Integer loginnum;//登录人数
    private int unionid;//联运ID
    private int childunionid;//渠道id
    private int kid;//游戏Id
    /**
     * avglogin is a String, so any averaging or rounding happens before the setter is called; this
     * class never divides loginnum or anything else.
     */
    private String avglogin;//平均登录
    private int payusercount;//充值人数
    private String channeldesc;//渠道名
    /**
     * paymoney is null until set. BigDecimal equals also compares scale, so 10.0 and 10.00 are not
     * equal under equals, while compareTo treats them as the same.
     */
    private BigDecimal paymoney;//充值金额
    private Integer typeid;
    /**
     * The active counters are separate ints that default to 0, with no link to one another or to
     * the rate strings.
     */
    private int active2;
    private int active3;
    private int active4;
    private int active5;
    private int active6;
    private int active7;
    private int active15;
    /**
     * Its accessors are getLoginPayrate and setLoginPayrate, so bean-based mappers see the
     * property as loginPayrate, not loginpayrate.
     */
    private String loginpayrate;//付费率

    /**
     * Each rate is held as text formatted by whoever sets it; nothing here derives rate2 from
     * active2 or from any other field.
     */
    private String rate2;
    private String rate3;
    private String rate4;
    private String rate5;
    private String rate6;
    private String rate7;
    private String rate15;


    /**
     * These String ids are kept apart from the int kid, unionid and childunionid. A caller that
     * fills only kid still reads null from getKindid.
     */
    private String kindid;//游戏id
    private String unid;//联运ID
    private String childunid;//渠道id

    /**
     * type, typeid and typeStr are three independent fields; none is computed from another.
     */
    private String type;
    private String typeStr;
    
    /**
     * The field name is capitalised, but its accessors make the bean property dateRange. The
     * setter assigns without this, which works only because the parameter name differs in case.
     */
    private String DateRange;
	/**
	 * sdate and edate are plain ints that default to 0; no check keeps sdate at or before edate.
	 */
	private int sdate;
	private int edate;

    
    
    
	public int getSdate() {
		return sdate;
	}

	public void setSdate(int sdate) {
		this.sdate = sdate;
	}

	public int getEdate() {
		return edate;
	}

	public void setEdate(int edate) {
		this.edate = edate;
	}

	public String getDateRange() {
		return DateRange;
	}

	public void setDateRange(String dateRange) {
		DateRange = dateRange;
	}

	public int getDayid() {
        return dayid;
    }

    public void setDayid(int dayid) {
        this.dayid = dayid;
    }

    public Integer getRegnum() {
        return regnum;
    }

    public void setRegnum(Integer regnum) {
        this.regnum = regnum;
    }

    public int getPaycount() {
        return paycount;
    }

    public void setPaycount(int paycount) {
        this.paycount = paycount;
    }

    public Integer getLoginnum() {
        return loginnum;
    }

    public void setLoginnum(Integer loginnum) {
        this.loginnum = loginnum;
    }

    public int getUnionid() {
        return unionid;
    }

    public void setUnionid(int unionid) {
        this.unionid = unionid;
    }

    public int getChildunionid() {
        return childunionid;
    }

    public void setChildunionid(int childunionid) {
        this.childunionid = childunionid;
    }

    public int getKid() {
        return kid;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    public String getAvglogin() {
        return avglogin;
    }

    public void setAvglogin(String avglogin) {
        this.avglogin = avglogin;
    }

    public int getPayusercount() {
        return payusercount;
    }

    public void setPayusercount(int payusercount) {
        this.payusercount = payusercount;
    }

    public String getChanneldesc() {
        return channeldesc;
    }

    public void setChanneldesc(String channeldesc) {
        this.channeldesc = channeldesc;
    }

    public BigDecimal getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(BigDecimal paymoney) {
        this.paymoney = paymoney;
    }

    public int getActive2() {
        return active2;
    }

    public void setActive2(int active2) {
        this.active2 = active2;
    }

    public int getActive3() {
        return active3;
    }

    public void setActive3(int active3) {
        this.active3 = active3;
    }

    public int getActive4() {
        return active4;
    }

    public void setActive4(int active4) {
        this.active4 = active4;
    }

    public int getActive5() {
        return active5;
    }

    public void setActive5(int active5) {
        this.active5 = active5;
    }

    public int getActive6() {
        return active6;
    }

    public void setActive6(int active6) {
        this.active6 = active6;
    }

    public int getActive7() {
        return active7;
    }

    public void setActive7(int active7) {
        this.active7 = active7;
    }

    public int getActive15() {
        return active15;
    }

    public void setActive15(int active15) {
        this.active15 = active15;
    }

    public String getLoginPayrate() {
        return loginpayrate;
    }

    public void setLoginPayrate(String loginPayrate) {
        this.loginpayrate = loginPayrate;
    }

    public String getRate2() {
        return rate2;
    }

    public void setRate2(String rate2) {
        this.rate2 = rate2;
    }

    public String getRate3() {
        return rate3;
    }

    public void setRate3(String rate3) {
        this.rate3 = rate3;
    }

    public String getRate4() {
        return rate4;
    }

    public void setRate4(String rate4) {
        this.rate4 = rate4;
    }

    public String getRate5() {
        return rate5;
    }

    public void setRate5(String rate5) {
        this.rate5 = rate5;
    }

    public String getRate6() {
        return rate6;
    }

    public void setRate6(String rate6) {
        this.rate6 = rate6;
    }

    public String getRate7() {
        return rate7;
    }

    public void setRate7(String rate7) {
        this.rate7 = rate7;
    }

    public String getRate15() {
        return rate15;
    }

    public void setRate15(String rate15) {
        this.rate15 = rate15;
    }

    public String getKindid() {
        return kindid;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTypeid() {
        return typeid;
    }

    public void setTypeid(Integer typeid) {
        this.typeid = typeid;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }
}
