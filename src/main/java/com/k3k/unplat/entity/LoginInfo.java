/*
 * Holds one console login attempt as strings. LoginController sets time with Constants.TIME_FORMAT
 * (yyyy-MM-dd HH:mm:ss), whose fixed width makes text order match time order.
 */
package com.k3k.unplat.entity;

/**
 * One login attempt of the console.
 */
public class LoginInfo {

	private Integer id;
	private String username;
	private String time;
	private String ip;
	private String result; // 0 成功, 1 失败
	private String info;
	/**
	 * host holds the server name the request was sent to, while ip holds the client address from
	 * getRemoteAddr.
	 */
	private String host;
	/**
	 * LoginController never sets country, province or city, so the rows it inserts carry null in
	 * these fields.
	 */
	private String country;
	private String province;
	private String city;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
