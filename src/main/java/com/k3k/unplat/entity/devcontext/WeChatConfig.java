/*
 * Serializable bean holding one WeChat account configuration: an int id, the app id and app
 * secret, the merchant number and merchant key, and a remark. Each value is stored as given.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

/**
 * 微信公众号配置
 */
public class WeChatConfig implements Serializable {

	private static final long serialVersionUID = 1876632572181650306L;

	private int id;
	private String appid;
	/**
	 * Secret values are plain String fields that their getters return unchanged. Because the class
	 * implements Serializable, serialising an instance carries them along with the other fields.
	 */
	private String appsecret;
	private String partnerid;	//商户号
	private String partnerkey;	//商户密钥
	private String desc;	//备注

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}

	public String getAppsecret() {
		return appsecret;
	}

	public void setAppsecret(String appsecret) {
		this.appsecret = appsecret;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPartnerkey() {
		return partnerkey;
	}

	public void setPartnerkey(String partnerkey) {
		this.partnerkey = partnerkey;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
