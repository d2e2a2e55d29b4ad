/*
 * Mutable bean pairing three text keys with two long totals. Getters return what the setters
 * stored, and an unset total reads as 0, so a missing figure looks the same as a zero one.
 */
package com.k3k.unplat.dto;

public class RegMonitorDto {
	
	private String dateid;//日期
	private String unid;//父代理编号
	private String childunid;//子代理编号
	private long mbTotalPay;//APP总充值
	private long pcTotalPay;//PC总充值
	
	public String getDateid() {
		return dateid;
	}
	public void setDateid(String dateid) {
		this.dateid = dateid;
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
	public long getMbTotalPay() {
		return mbTotalPay;
	}
	public void setMbTotalPay(long mbTotalPay) {
		this.mbTotalPay = mbTotalPay;
	}
	public long getPcTotalPay() {
		return pcTotalPay;
	}
	public void setPcTotalPay(long pcTotalPay) {
		this.pcTotalPay = pcTotalPay;
	}

}
