/*
 * Describes one visit or registration event. It holds the client IP, timing and cookies; the
 * keyword and search engine in raw and resolved forms; the site and union; and browser, device and
 * network details. Every accessor only reads or writes its field, so the class checks and derives
 * nothing. It inherits whatever Filter declares.
 */
package com.k3k.unplat.entity.sem;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

/**
 * 访问接口
 */
public class StatisticVO extends Filter implements Serializable{

	/**
	 * This is the fixed version id for serialization. Altering it makes older serialized forms
	 * unreadable.
	 */
	private static final long serialVersionUID = 8622889360086144160L;
	
	private int autoId;
	private String clientIP;//IP地址
	private String visitTime;//访问时间
	private String cookies;//Cookies
	/**
	 * pv is not range-checked, so any int is accepted. An unset pv reads as 0, which is outside
	 * the codes its comment lists.
	 */
	private int pv; // PV，1：访问， 2：注册
	private int dayId; // 日期
	private String registNum; //注册号
	private String mobileNum; //手机号
	private String ipCountry; //地区
	private String ipArea;
	/**
	 * keywordText and keywords have no link here, so filling one never sets the other. The same
	 * holds for referrerText and referrer.
	 */
	private String keywordText; //原始关键字
	private String keywords; //真实关键字
	private String siteName; //网址
	private String siteId; //网址ID
	private String unionId;//联盟
	private String unionName;
	/**
	 * ifRegist is a String, so an unset value is null rather than either code.
	 */
	private String ifRegist;//0：注册， 1：未注册	
	private String referrerText; //原始搜索引擎
	private String referrer; //真实搜索引擎
	private String browser; //浏览器
	private String bVersion; //浏览器版本
	private String os; //系统
	private String deviceType; //设备类型
	private String mobileModel; //手机型号
	/**
	 * leaveTime and visitTime are kept as text, and stayTime is not computed from them here.
	 */
	private String leaveTime; //离开时间
	/**
	 * stayTime is a boxed Long and may be null. Unboxing the result of getStayTime into a long
	 * then throws NullPointerException.
	 */
	private Long stayTime; //停留时间
	private String screen; //分辨率
	private String isp; //isp
	private String devicePixel; //原始分辨率
	private String stype;//类型
	private String columnValue;
	
	/**
	 * visitNumb is an int and reads as 0 until set.
	 */
	private int visitNumb; //返回类属性
	
	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getReferrer() {
		return referrer;
	}

	public void setReferrer(String referrer) {
		this.referrer = referrer;
	}

	public String getSiteId() {
		return siteId;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getVisitTime() {
		return visitTime;
	}

	public void setVisitTime(String visitTime) {
		this.visitTime = visitTime;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getIfRegist() {
		return ifRegist;
	}

	public void setIfRegist(String ifRegist) {
		this.ifRegist = ifRegist;
	}

	public String getCookies() {
		return cookies;
	}

	public void setCookies(String cookies) {
		this.cookies = cookies;
	}
	
	public int getPv() {
		return pv;
	}

	public void setPv(int pv) {
		this.pv = pv;
	}
	
	public int getDayId() {
		return dayId;
	}

	public void setDayId(int dayId) {
		this.dayId = dayId;
	}

	public String getRegistNum() {
		return registNum;
	}

	public void setRegistNum(String registNum) {
		this.registNum = registNum;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getIpCountry() {
		return ipCountry;
	}

	public void setIpCountry(String ipCountry) {
		this.ipCountry = ipCountry;
	}

	public String getIpArea() {
		return ipArea;
	}

	public void setIpArea(String ipArea) {
		this.ipArea = ipArea;
	}

	public String getKeywordText() {
		return keywordText;
	}

	public void setKeywordText(String keywordText) {
		this.keywordText = keywordText;
	}
	public String getReferrerText() {
		return referrerText;
	}

	public void setReferrerText(String referrerText) {
		this.referrerText = referrerText;
	}
	
	public int getVisitNumb() {
		return visitNumb;
	}

	public void setVisitNumb(int visitNumb) {
		this.visitNumb = visitNumb;
	}

	public String getSiteName() {
		return siteName;
	}

	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}
	
	public String getBrowser() {
		return browser;
	}

	public void setBrowser(String browser) {
		this.browser = browser;
	}

	/**
	 * JavaBeans introspection reads getbVersion and setbVersion as the property bVersion. Writing
	 * them as getBVersion would change the derived name to BVersion.
	 */
	public String getbVersion() {
		return bVersion;
	}

	public void setbVersion(String bVersion) {
		this.bVersion = bVersion;
	}

	public String getOs() {
		return os;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	
	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}
	
	public String getColumnValue() {
		return columnValue;
	}

	public void setColumnValue(String columnValue) {
		this.columnValue = columnValue;
	}
	
	public String getScreen() {
		return screen;
	}

	public void setScreen(String screen) {
		this.screen = screen;
	}

	public String getIsp() {
		return isp;
	}

	public void setIsp(String isp) {
		this.isp = isp;
	}

	public String getMobileModel() {
		return mobileModel;
	}

	public void setMobileModel(String mobileModel) {
		this.mobileModel = mobileModel;
	}

	public String getDevicePixel() {
		return devicePixel;
	}

	public void setDevicePixel(String devicePixel) {
		this.devicePixel = devicePixel;
	}
	
	public String getLeaveTime() {
		return leaveTime;
	}

	public void setLeaveTime(String leaveTime) {
		this.leaveTime = leaveTime;
	}

	public Long getStayTime() {
		return stayTime;
	}

	public void setStayTime(Long stayTime) {
		this.stayTime = stayTime;
	}

	
}
