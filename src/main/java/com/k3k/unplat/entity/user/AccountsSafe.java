/*
 * Holds one user's safety profile as a serializable bean: real name, identity card number,
 * birthday, home and mobile phones, province, city, address, zip, email, QQ number, and a security
 * question with its answer. Every field is an object type, the user id included, so each reads
 * null until set. Nothing here checks formats or lengths; values pass through the getters and
 * setters exactly as given.
 */
package com.k3k.unplat.entity.user;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * AccountsSafe 用户的安全资料表（qpaccounts.accountssafe）
 *
 */
public class AccountsSafe implements Serializable {

	private static final long serialVersionUID = -3061286457795419243L;

	/**
	 * 用户的数字id
	 */
	private Long userId;

	/**
	 * 真实姓名
	 */
	private String name;

	/**
	 * 身份证号
	 */
	private String card;

	/**
	 * 出生日期
	 */
	private Timestamp birthday;

	/**
	 * 固定电话
	 */
	private String homePhone;

	/**
	 * 手机号码
	 */
	private String mobilePhone;

	/**
	 * 省份（列名 Proinces 原样保留）
	 */
	private String proinces;

	/**
	 * 城市
	 */
	private String city;

	/**
	 * 联系地址
	 */
	private String address;

	/**
	 * 邮编
	 */
	private String zip;

	/**
	 * 电子邮箱
	 */
	private String email;

	/**
	 * QQ号码
	 */
	private String qq;

	/**
	 * 密保问题
	 */
	private String safeProblemOne;

	/**
	 * 密保答案
	 */
	private String safeAnswer;

	/**
	 * Boxed Long, so an unset user id reads as null rather than 0. Code that unboxes it must check
	 * for null first, or it throws NullPointerException.
	 */
	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	/**
	 * A java.sql.Timestamp, so the birthday carries a time of day as well as the date.
	 */
	public Timestamp getBirthday() {
		return birthday;
	}

	public void setBirthday(Timestamp birthday) {
		this.birthday = birthday;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	/**
	 * The getter and setter define the bean property name proinces. Renaming this pair renames the
	 * property seen by anything that binds by name.
	 */
	public String getProinces() {
		return proinces;
	}

	public void setProinces(String proinces) {
		this.proinces = proinces;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getSafeProblemOne() {
		return safeProblemOne;
	}

	public void setSafeProblemOne(String safeProblemOne) {
		this.safeProblemOne = safeProblemOne;
	}

	/**
	 * Returns the answer exactly as it was set, with no trimming or case change.
	 */
	public String getSafeAnswer() {
		return safeAnswer;
	}

	public void setSafeAnswer(String safeAnswer) {
		this.safeAnswer = safeAnswer;
	}

}
