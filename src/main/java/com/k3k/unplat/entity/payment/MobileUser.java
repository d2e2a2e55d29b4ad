/*
 * Combines one user's record with query inputs in a single serializable bean. The record covers
 * account, nickname, registration and last-login details, union and child union, experience and
 * play time; the query inputs cover compare type, channel, kind, date range, sort and order. Three
 * getters build display text on first read and store it: the union name and the child union name,
 * each with its id in brackets, and the registration time formatted through Constants.TIME_FORMAT.
 * None of these three has a setter, so the stored text comes only from that first read, and later
 * changes to the source fields do not refresh it.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Constants;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 移动平台用户
 */
public class MobileUser implements Serializable{

	private static final long serialVersionUID = 7222930587606467862L;


	private String userId;
	
	private String gameId;

	private String account;

	private String nickName;

	private String machineSerial;

	private String clientGUID;

	private String regIP;

	private Date regTimer;

	private String regTimerFormat;
	
	private String plazaVersion;

	private String unionId;

	private String unionName;
	
	private String childUnionId;
	
	private String childUnionName;
	
	private String regType;
	
	private String regClient;
	
	private String lastIP;
	
	private String lastMachineSerial;

	private String lastClentGUID;
	
	private Date lastTimer;
	
	/**
	 * Held as a string, while experience and playtimeCount are ints; no conversion is done here.
	 */
	private String logonNumber;
	
	/**
	 * Primitive int, so a user with no recorded value reads 0; playtimeCount behaves the same way.
	 */
	private int experience;
	
	private int playtimeCount;
	
	/**
	 * 查询类型
	 */
	private String compareType;
	
	/**
	 * 渠道id
	 */
	private String bizChannelId;
	
	private String kindid;
	
	/**
	 * Held as one string; nothing in this class splits it into startDate and endDate or checks it
	 * against them.
	 */
	private String regDateRange;
	
	/**
	 * sort and order are passed through as given, and this class checks no allowed values.
	 */
	private String sort;
	
	private String order;
	
	private String unionNameWithId;
	
	private String childNameWithId;
	
	private String startDate;
	
	private String endDate;

	public String getRegDateRange() {
		return regDateRange;
	}

	public void setRegDateRange(String regDateRange) {
		this.regDateRange = regDateRange;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getKindid() {
		return kindid;
	}

	public void setKindid(String kindid) {
		this.kindid = kindid;
	}

	public String getBizChannelId() {
		return bizChannelId;
	}

	public void setBizChannelId(String bizChannelId) {
		this.bizChannelId = bizChannelId;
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

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}
	
	public String getLogonNumber() {
		return logonNumber;
	}

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}

	public void setLogonNumber(String logonNumber) {
		this.logonNumber = logonNumber;
	}

	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public String getMachineSerial() {
		return machineSerial;
	}

	public void setMachineSerial(String machineSerial) {
		this.machineSerial = machineSerial;
	}

	public int getPlaytimeCount() {
		return playtimeCount;
	}

	public void setPlaytimeCount(int playtimeCount) {
		this.playtimeCount = playtimeCount;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public String getChildUnionName() {
		return childUnionName;
	}

	public void setChildUnionName(String childUnionName) {
		this.childUnionName = childUnionName;
	}

	/**
	 * 带unid的公司名称
	 */
	public String getUnionNameWithId() {
		if(StringUtils.isBlank(unionNameWithId)){
			if(StringUtils.isNotBlank(unionName)){
				// For example, unionName "East" with unionId "12" gives "East [ 12 ]" and a blank
				// name gives "[ 12 ]"; a null unionId is joined in as the text "null".
				unionNameWithId = unionName+" [ "+unionId+" ]";
			}else{
				unionNameWithId = "[ "+unionId+" ]";
			}
		}
		return unionNameWithId;
	}

	/**
	 * 带unid的子公司名称
	 */
	public String getChildNameWithId() {
		if(StringUtils.isBlank(childNameWithId)){
			if(StringUtils.isNotBlank(childUnionName)){
				// Same pattern as getUnionNameWithId using childUnionName and childUnionId, for
				// example "Branch [ 7 ]", or "[ 7 ]" when the name is blank.
				childNameWithId = childUnionName+" [ "+childUnionId+" ]";
			}else{
				childNameWithId = "[ "+childUnionId+" ]";
			}
		}
		return childNameWithId;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getClientGUID() {
		return clientGUID;
	}

	public void setClientGUID(String clientGUID) {
		this.clientGUID = clientGUID;
	}

	public String getRegIP() {
		return regIP;
	}

	public void setRegIP(String regIP) {
		this.regIP = regIP;
	}

	public Date getRegTimer() {
		return regTimer;
	}

	public void setRegTimer(Date regTimer) {
		this.regTimer = regTimer;
	}

	public String getPlazaVersion() {
		return plazaVersion;
	}

	public void setPlazaVersion(String plazaVersion) {
		this.plazaVersion = plazaVersion;
	}

	public String getRegType() {
		return regType;
	}

	public void setRegType(String regType) {
		this.regType = regType;
	}

	public String getRegClient() {
		return regClient;
	}

	public void setRegClient(String regClient) {
		this.regClient = regClient;
	}

	public String getLastIP() {
		return lastIP;
	}

	public void setLastIP(String lastIP) {
		this.lastIP = lastIP;
	}

	public String getLastMachineSerial() {
		return lastMachineSerial;
	}

	public void setLastMachineSerial(String lastMachineSerial) {
		this.lastMachineSerial = lastMachineSerial;
	}

	public String getLastClentGUID() {
		return lastClentGUID;
	}

	public void setLastClentGUID(String lastClentGUID) {
		this.lastClentGUID = lastClentGUID;
	}

	public Date getLastTimer() {
		return lastTimer;
	}

	public void setLastTimer(Date lastTimer) {
		this.lastTimer = lastTimer;
	}

	public String getRegTimerFormat() {
		// Formats only when no text is stored and regTimer is set; with a null regTimer it returns
		// null, and the check runs again on the next call.
		if(StringUtils.isBlank(regTimerFormat)&&regTimer!=null){
			regTimerFormat = Constants.TIME_FORMAT.format(regTimer);
		}
		return regTimerFormat;
	}
}
