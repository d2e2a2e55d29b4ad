/*
 * Holds a user's phone-binding extension: the user id, the phone number, whether it is bound, when
 * it was bound and the bind source. An instance can be built empty and filled through setters, or
 * filled in one step by the five-argument constructor. It is Serializable with a fixed version id.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 服务端_用户信息扩展 实体
 **/
public class UserinfoExtend implements Serializable {

	/**
	 * Serialized instances deserialize only while this value stays the same. Changing it makes
	 * older serialized data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 4946266735271780234L;
	/**
	 * Leaves every field null.
	 */
	public UserinfoExtend() {
		
	}
	
	/**
	 * Assigns the arguments exactly as given, with no null or range checks. The Timestamp is kept
	 * by reference, not copied.
	 */
	public UserinfoExtend(Long userId, String mobiles, Boolean mobileBind, Timestamp mobileBindDate, Integer bindFrom) {
		super();
		this.userId = userId;
		this.mobiles = mobiles;
		this.mobileBind = mobileBind;
		this.mobileBindDate = mobileBindDate;
		this.bindFrom = bindFrom;
	}

	/**
	 * 用户自动编号
	 */
	private Long userId;
	
	/**
	 * 移动电话号码
	 */
	private String mobiles;
	
	/**
	 * 是否绑定手机
	 */
	private Boolean mobileBind;
	
	/**
	 * 手机绑定时间
	 */
	private Timestamp mobileBindDate;
	
	/**
	 * 绑定来源
	 */
	private Integer bindFrom;

	/**
	 * 用户自动编号
	 */
	public Long getUserId() {
		return userId;
	}
	
	/**
	 * 用户自动编号
	 */
	public void setUserId(Long userId) {
		this.userId = userId;
	}
	
	/**
	 * 移动电话号码
	 */
	public String getMobiles() {
		return mobiles;
	}
	
	/**
	 * 移动电话号码
	 */
	public void setMobiles(String mobiles) {
		this.mobiles = mobiles;
	}
	
	/**
	 * 是否绑定手机
	 */
	public Boolean getMobileBind() {
		return mobileBind;
	}
	
	/**
	 * 是否绑定手机
	 */
	public void setMobileBind(Boolean mobileBind) {
		this.mobileBind = mobileBind;
	}
	
	/**
	 * 手机绑定时间
	 */
	public Timestamp getMobileBindDate() {
		return mobileBindDate;
	}
	
	/**
	 * 手机绑定时间
	 */
	public void setMobileBindDate(Timestamp mobileBindDate) {
		this.mobileBindDate = mobileBindDate;
	}
	
	/**
	 * 绑定来源
	 */
	public Integer getBindFrom() {
		return bindFrom;
	}
	
	/**
	 * 绑定来源
	 */
	public void setBindFrom(Integer bindFrom) {
		this.bindFrom = bindFrom;
	}

}
