/*
 * Serializable bean describing one app build request and its outcome. The inputs are all strings:
 * target game, platform, channel, signing keystore, union ids, version code and name, display
 * name, Android package name and iOS bundle id. The state is an int and addTime is a Date. The
 * build result comes back in message and downloadUrl. Getters and setters do no checks, so flags
 * such as master, debug, test and ent hold whatever text callers write.
 */
package com.k3k.unplat.entity.devcontext.pkg;

import java.io.Serializable;
import java.util.Date;

/**
 * 打包系统：打包请求 (qp_accounts.pkg_request)
 * State: 2 已请求, 3 打包完成
 */
public class PackageRequest implements Serializable {

	private static final long serialVersionUID = -1566622676683807415L;

	private int id;
	private String appId;
	private String game;	//游戏
	private String platform;	//平台 ios/android
	/**
	 * master, debug and test are strings, not booleans, so any yes/no meaning depends on the text
	 * callers store.
	 */
	private String master;
	private String debug;
	private String test;
	private String channel;	//渠道
	private String keyStore;
	private String ent;	//企业包
	private String unionId;
	private String childUnionId;
	/**
	 * The list is kept as one string that nothing here splits. An empty string or a trailing comma
	 * such as "a,b," passes through unchanged.
	 */
	private String preInstall;	//预装列表，逗号分隔
	private String include;	//包含列表
	/**
	 * The version code is text too, so comparing strings does not give numeric order:
	 * "10".compareTo("9") is negative, which puts "10" before "9".
	 */
	private String versionCode;
	private String versionName;
	private String displayName;	//显示名称
	private String packageName;	//android包名
	private String bundleId;	//ios BundleID
	/**
	 * This is a primitive int, so a new instance starts at 0. That value is neither 2 nor 3, so a
	 * request that has not yet been given a state reads 0.
	 */
	private int state;	//状态
	/**
	 * The mutable Date is returned as the same object the setter received.
	 */
	private Date addTime;	//请求时间
	private String anchor;	//操作人
	private String message;	//打包结果
	/**
	 * message and downloadUrl start as null and hold whatever result text and address are written
	 * back.
	 */
	private String downloadUrl;	//下载地址

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getGame() {
		return game;
	}

	public void setGame(String game) {
		this.game = game;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getDebug() {
		return debug;
	}

	public void setDebug(String debug) {
		this.debug = debug;
	}

	public String getTest() {
		return test;
	}

	public void setTest(String test) {
		this.test = test;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getKeyStore() {
		return keyStore;
	}

	public void setKeyStore(String keyStore) {
		this.keyStore = keyStore;
	}

	public String getEnt() {
		return ent;
	}

	public void setEnt(String ent) {
		this.ent = ent;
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

	public String getPreInstall() {
		return preInstall;
	}

	public void setPreInstall(String preInstall) {
		this.preInstall = preInstall;
	}

	public String getInclude() {
		return include;
	}

	public void setInclude(String include) {
		this.include = include;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

	public String getAnchor() {
		return anchor;
	}

	public void setAnchor(String anchor) {
		this.anchor = anchor;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
