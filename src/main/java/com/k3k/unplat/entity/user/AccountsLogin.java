/*
 * Holds a user's login data together with fields that are only stored here. These are the account,
 * nickname, password and insure-password strings, enable and machine-binding flags, spreader id,
 * machine serial, registration GUID and platform, links to an AccountsInfo and a GameScoreInfo,
 * and string fields for filter, dates, unid, childunid and register date range. Every member is a
 * plain getter or setter. No value is parsed, checked or derived, so the format of the date and
 * filter strings is up to the code that fills and reads them.
 */
package com.k3k.unplat.entity.user;

/**
 * AccountsLogin 用户的登录信息表
 *
 */
public class AccountsLogin {

	/**
	 * 用户的数字id
	 */
	private String userId;
	
	/**
	 * 用户GAMEID
	 */
	private String gameId;

	/**
	 * 用户的账号
	 */
	private String account;

	/**
	 * 用户的密码
	 */
	private String password;

	/**
	 * 用户的保险柜密码
	 */
	private String insurePass;

	/**
	 * 用户的昵称
	 */
	private String nickName;

	/**
	 * Nothing here gives this flag a meaning. Like the other flags it is a nullable Boolean, so
	 * callers must handle null as well as true and false.
	 */
	private Boolean protectId;

	/**
	 * 用户的状态是否有效（0,封停，1,有效）
	 */
	private Boolean enable;

	/**
	 * 是否绑定机器
	 */
	private Boolean moorMachine;

	/**
	 * 用户的推广员数字id
	 */
	private Long spreaderId;

	/**
	 * 用户的游戏机器码
	 */
	private String machineSerial;

	/**
	 * 用户注册GUID
	 */
	private String regGuid;

	/**
	 * 注册平台
	 */
	private Short regPlat;
	
	/**
	 * Held by reference. The setter stores the object passed in and the getter returns that same
	 * object, so changes made through either one are seen by both.
	 */
	private GameScoreInfo gamescoreInfo;
	
	/**
	 * Held by reference in the same way as gamescoreInfo. It is null until setAccountsInfo is
	 * called.
	 */
	private AccountsInfo accountsInfo;
	
	/**
	 * filterField and filterValue are two separate free strings, and nothing here ties one to the
	 * other.
	 */
	private String filterField;
	
	private String filterValue;
	
	/**
	 * Start and end dates are held as strings rather than Date values, so nothing checks their
	 * format or that startDate comes before endDate.
	 */
	private String startDate;
	
	private String endDate;

	/**
	 * unid and childunid are Strings here, unlike the Integer fields of the same names in the
	 * statistic classes.
	 */
	private String unid;
	
	private String childunid;

	private String regDateRange;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getInsurePass() {
		return insurePass;
	}

	public void setInsurePass(String insurePass) {
		this.insurePass = insurePass;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Boolean getProtectId() {
		return protectId;
	}

	public void setProtectId(Boolean protectId) {
		this.protectId = protectId;
	}

	public Boolean getEnable() {
		return enable;
	}

	public void setEnable(Boolean enable) {
		this.enable = enable;
	}

	public Boolean getMoorMachine() {
		return moorMachine;
	}

	public void setMoorMachine(Boolean moorMachine) {
		this.moorMachine = moorMachine;
	}

	public Long getSpreaderId() {
		return spreaderId;
	}

	public void setSpreaderId(Long spreaderId) {
		this.spreaderId = spreaderId;
	}

	public String getMachineSerial() {
		return machineSerial;
	}

	public void setMachineSerial(String machineSerial) {
		this.machineSerial = machineSerial;
	}

	public String getRegGuid() {
		return regGuid;
	}

	public void setRegGuid(String regGuid) {
		this.regGuid = regGuid;
	}

	public Short getRegPlat() {
		return regPlat;
	}

	public void setRegPlat(Short regPlat) {
		this.regPlat = regPlat;
	}

	public String getFilterField() {
		return filterField;
	}

	public void setFilterField(String filterField) {
		this.filterField = filterField;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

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

	public String getRegDateRange() {
		return regDateRange;
	}

	public void setRegDateRange(String regDateRange) {
		this.regDateRange = regDateRange;
	}

	public AccountsInfo getAccountsInfo() {
		return accountsInfo;
	}

	public void setAccountsInfo(AccountsInfo accountsInfo) {
		this.accountsInfo = accountsInfo;
	}

	public GameScoreInfo getGamescoreInfo() {
		return gamescoreInfo;
	}

	public void setGamescoreInfo(GameScoreInfo gamescoreInfo) {
		this.gamescoreInfo = gamescoreInfo;
	}
}
