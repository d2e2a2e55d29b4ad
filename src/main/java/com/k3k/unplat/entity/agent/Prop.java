/*
 * Pairs a phone number string with a prop id, count and name in a plain getter and setter bean.
 */
package com.k3k.unplat.entity.agent;

public class Prop {
	private String phonenum;
	private int prop_id;
	/**
	 * prop_id and prop_num are ints and read 0 when never set.
	 */
	private int prop_num;
	private String prop_name;
	public void setPhonenum(String phonenum) {
		this.phonenum = phonenum;
	}
	public int getProp_id() {
		return prop_id;
	}
	public int getProp_num() {
		return prop_num;
	}
	public String getPhonenum() {
		return phonenum;
	}
	public void setProp_id(int prop_id) {
		this.prop_id = prop_id;
	}
	public void setProp_num(int prop_num) {
		this.prop_num = prop_num;
	}
	public String getProp_name() {
		return prop_name;
	}
	public void setProp_name(String prop_name) {
		this.prop_name = prop_name;
	}
}
