/*
 * Carries a user's profile data: face and custom-face settings, signature, experience and charm
 * counters, gender, machine serial, login counts, register and last-login IP, area and time,
 * group, file version, GUID and channel number. Almost every member is a plain getter or setter
 * over a nullable field. The two date-string getters work differently. They build a display string
 * from the matching Date on first read and keep it in a field, so the string and the Date can
 * drift apart later unless the string is reset.
 */
package com.k3k.unplat.entity.user;

import com.k3k.unplat.common.Constants;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * AccountsInfo 用户信息表
 * 
 */
public class AccountsInfo {

	/**
	 * 用户的数字id
	 */
	private Long userId;

	/**
	 * 用户的头像id
	 */
	private Short faceId;

	/**
	 * 个性签名
	 */
	private String underWrite;
	/**
	 * 经验值
	 */
	private Integer experience;

	/**
	 * 魅力值
	 */
	private Integer loveliness;

	/**
	 * 用户的性别
	 */
	private Short gender;

	/**
	 * 用户的游戏机器码
	 */
	private String lastMachineSerial;

	/**
	 * 用户的登录次数
	 */
	private Integer gameLogonNumber;

	/**
	 * 用户的前台登录次数
	 */
	private Integer webLogonNumber;

	/**
	 * 用户注册IP
	 */
	private String registerIp;
	/**
	 * 注册地区
	 */
	private String regArea;
	/**
	 * 最后登录IP
	 */
	private String lastLoginIp;
	/**
	 * 最后登录地区
	 */
	private String lastLoginArea;

	/**
	 * 注册时间
	 */
	private Date registerDate;
	
	/**
	 * Cached display form of registerDate. getRegDateStr fills it lazily, or setRegDateStr sets it
	 * directly.
	 */
	private String regDateStr;

	/**
	 * 最后一次登录时间
	 */
	private Date lastLoginDate;
	
	/**
	 * Cached display form of lastLoginDate. getLastDateStr fills it lazily, or setLastDateStr sets
	 * it directly.
	 */
	private String lastDateStr;

	/**
	 * 自定义头像版本，0代表没有自定义，其余数字代表自定义头像版本号
	 */
	private Integer customFaceVer;

	/**
	 * 自定义头像路径
	 */
	private String custFacePath;
	
	/**
	 * 社团身份
	 */
	private Integer groupId;

	/**
	 * 最后一次登录的文件夹版本
	 */
	private String lastPlazaFileVer;
	
	/**
	 * 用户注册时的guid
	 */
	private String lastGUID;

	/**
	 * 注册时的渠道号
	 */
	private Integer lastChildunid;

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Short getFaceId() {
		return faceId;
	}

	public void setFaceId(Short faceId) {
		this.faceId = faceId;
	}

	public String getUnderWrite() {
		return underWrite;
	}

	public void setUnderWrite(String underWrite) {
		this.underWrite = underWrite;
	}

	public Integer getExperience() {
		return experience;
	}

	public void setExperience(Integer experience) {
		this.experience = experience;
	}

	public Integer getLoveliness() {
		return loveliness;
	}

	public void setLoveliness(Integer loveliness) {
		this.loveliness = loveliness;
	}

	public Short getGender() {
		return gender;
	}

	public void setGender(Short gender) {
		this.gender = gender;
	}

	public String getLastMachineSerial() {
		return lastMachineSerial;
	}

	public void setLastMachineSerial(String lastMachineSerial) {
		this.lastMachineSerial = lastMachineSerial;
	}

	public Integer getGameLogonNumber() {
		return gameLogonNumber;
	}

	public void setGameLogonNumber(Integer gameLogonNumber) {
		this.gameLogonNumber = gameLogonNumber;
	}

	public Integer getWebLogonNumber() {
		return webLogonNumber;
	}

	public void setWebLogonNumber(Integer webLogonNumber) {
		this.webLogonNumber = webLogonNumber;
	}

	public String getRegisterIp() {
		return registerIp;
	}

	public void setRegisterIp(String registerIp) {
		this.registerIp = registerIp;
	}

	public String getLastLoginIp() {
		return lastLoginIp;
	}

	public void setLastLoginIp(String lastLoginIp) {
		this.lastLoginIp = lastLoginIp;
	}

	public Date getRegisterDate() {
		return registerDate;
	}

	public void setRegisterDate(Date registerDate) {
		this.registerDate = registerDate;
	}
	
	public Date getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Date lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Integer getCustomFaceVer() {
		return customFaceVer;
	}

	public void setCustomFaceVer(Integer customFaceVer) {
		this.customFaceVer = customFaceVer;
	}

	public Integer getGroupId() {
		return groupId;
	}

	public void setGroupId(Integer groupId) {
		this.groupId = groupId;
	}

	public String getCustFacePath() {
		return custFacePath;
	}

	public void setCustFacePath(String custFacePath) {
		this.custFacePath = custFacePath;
	}

	public String getLastPlazaFileVer() {
		return lastPlazaFileVer;
	}

	public void setLastPlazaFileVer(String lastPlazaFileVer) {
		this.lastPlazaFileVer = lastPlazaFileVer;
	}

	public String getLastGUID() {
		return lastGUID;
	}

	public void setLastGUID(String lastGUID) {
		this.lastGUID = lastGUID;
	}

	public Integer getLastChildunid() {
		return lastChildunid;
	}

	public void setLastChildunid(Integer lastChildunid) {
		this.lastChildunid = lastChildunid;
	}

	/**
	 * Formats registerDate with Constants.TIME_FORMAT only when the cached string is blank (null,
	 * empty or whitespace, per StringUtils.isBlank) and the date is non-null, then stores the
	 * result. A later setRegisterDate does not refresh it; call setRegDateStr(null) to force a new
	 * format. With no date and no cached string the result is null.
	 */
	public String getRegDateStr() {
		if (StringUtils.isBlank(regDateStr) && registerDate != null)
			regDateStr = Constants.TIME_FORMAT.format(registerDate);
		return regDateStr;
	}

	/**
	 * Works like getRegDateStr but for lastLoginDate. It formats once into lastDateStr, then
	 * returns that cached value even if lastLoginDate changes.
	 */
	public String getLastDateStr() {
		if (StringUtils.isBlank(lastDateStr) && lastLoginDate != null)
			lastDateStr = Constants.TIME_FORMAT.format(lastLoginDate);
		return lastDateStr;
	}

	public String getRegArea() {
		return regArea;
	}

	public void setRegArea(String regArea) {
		this.regArea = regArea;
	}

	public String getLastLoginArea() {
		return lastLoginArea;
	}

	public void setLastLoginArea(String lastLoginArea) {
		this.lastLoginArea = lastLoginArea;
	}

	/**
	 * A non-blank value set here wins over registerDate, because getRegDateStr formats only when
	 * the cached string is blank.
	 */
	public void setRegDateStr(String regDateStr) {
		this.regDateStr = regDateStr;
	}

	/**
	 * The same override rule applies to lastDateStr and lastLoginDate.
	 */
	public void setLastDateStr(String lastDateStr) {
		this.lastDateStr = lastDateStr;
	}
}
