/*
 * Plain bean for an account record: login name, password and repeated password, account type,
 * approval status, own, parent and child union ids and names, a client URL, a cut value and type,
 * a registrant, a creator, a creation date, and fields for game kind, business channel, sort,
 * order, platform and plat. Several fields come in raw and display pairs: cutType with
 * cutTypeToStr, createDate with createDateToStr, unionName with unionNameWithId, and
 * childUnionName with childNameWithId. The class never derives one from the other, so the code
 * that fills the bean must set both. There are no constructors, so every field starts null.
 */
package com.k3k.unplat.entity.devcontext;

import java.util.Date;

public class UnAccount {

	/**
	 * Every id here, including unionId, superUnionId and childUnionId, is a String, so numeric
	 * comparison needs parsing by the caller.
	 */
	private String id;
	private String fkId;
	private String userName;
	/**
	 * password and repassword are separate fields; nothing here compares them, so any match check
	 * belongs to the code that reads both.
	 */
	private String password;
	//二次输入密码
	private String repassword;
	//用户类型
	private String accountType;
	private String unionName;
	private String unionId;
	//上级联盟号
	private String superUnionId;
	private String childUnionId;
	//审核状态
	private String approvalStatus;
	//子用户名
	private String childUnionName;
	private String clientURL;
	/**
	 * cut and cutType are kept as given; cutTypeToStr holds a display form that is set separately.
	 */
	private String cut;
	private String cutType;
	private String cutTypeToStr;
	private String registPartner;
	private String createBy;
	
	/**
	 * createDate and createDateToStr are set independently and can disagree if only one is
	 * updated.
	 */
	private Date createDate;
	private String createDateToStr;
	
	/**
	 * Neither setUnionName nor setUnionId refreshes this combined field, and the same holds for
	 * childNameWithId and the child setters.
	 */
	private String unionNameWithId;
	private String childNameWithId;
	/**
	 * sort and order are stored as given; this class does not validate them.
	 */
	private String sort;
	private String order;
	private String kindId;
	private String gameName;
	private String bizChannel;
	//组织
	private String platform;
	//平台
    private String plat;
    
	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlatform() {
		return platform;
	}

	public String getPlat() {
		return plat;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public String getSuperUnionId() {
		return superUnionId;
	}

	public void setSuperUnionId(String superUnionId) {
		this.superUnionId = superUnionId;
	}

	public String getFkId() {
		return fkId;
	}
	
	public String getAccountType() {
		return accountType;
	}

	public String getApprovalStatus() {
		return approvalStatus;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public String getChildUnionName() {
		return childUnionName;
	}

	public String getId() {
		return id;
	}

	public String getPassword() {
		return password;
	}
	
	public String getClientURL() {
		return clientURL;
	}

	public String getCut() {
		return cut;
	}

	public String getUnionId() {
		return unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public String getCreateBy() {
		return createBy;
	}

	public String getCutType() {
		return cutType;
	}

	public String getUserName() {
		return userName;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public String getRegistPartner() {
		return registPartner;
	}

	public void setApprovalStatus(String approvalStatus) {
		this.approvalStatus = approvalStatus;
	}

	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}

	public void setChildUnionName(String childUnionName) {
		this.childUnionName = childUnionName;
	}
	
	public void setClientURL(String clientURL) {
		this.clientURL = clientURL;
	}
	
	public void setFkId(String fkId) {
		this.fkId = fkId;
	}
	
	public void setId(String id) {
		this.id = id;
	}

	public void setCut(String cut) {
		this.cut = cut;
	}
	
	public Date getCreateDate() {
		return createDate;
	}

	public void setCutType(String cutType) {
		this.cutType = cutType;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public void setRegistPartner(String registPartner) {
		this.registPartner = registPartner;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}
	
	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getChildNameWithId() {
		return childNameWithId;
	}

	public String getBizChannel() {
		return bizChannel;
	}

	public String getGameName() {
		return gameName;
	}

	public String getKindId() {
		return kindId;
	}
	
	public String getOrder() {
		return order;
	}

	
	public String getUnionNameWithId() {
		return unionNameWithId;
	}

	public String getSort() {
		return sort;
	}

	public void setBizChannel(String bizChannel) {
		this.bizChannel = bizChannel;
	}

	public void setChildNameWithId(String childNameWithId) {
		this.childNameWithId = childNameWithId;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public void setUnionNameWithId(String unionNameWithId) {
		this.unionNameWithId = unionNameWithId;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}
	
	public void setKindId(String kindId) {
		this.kindId = kindId;
	}
	
	public void setOrder(String order) {
		this.order = order;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}
	
	public String getCutTypeToStr() {
		return cutTypeToStr;
	}

	public void setCutTypeToStr(String cutTypeToStr) {
		this.cutTypeToStr = cutTypeToStr;
	}

	public String getCreateDateToStr() {
		return createDateToStr;
	}

	public void setCreateDateToStr(String createDateToStr) {
		this.createDateToStr = createDateToStr;
	}

	public String getRepassword() {
		return repassword;
	}

	public void setRepassword(String repassword) {
		this.repassword = repassword;
	}

}
