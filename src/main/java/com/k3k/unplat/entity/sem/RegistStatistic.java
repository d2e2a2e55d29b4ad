/*
 * Holds one row of registration statistics keyed by a date string: client IP count, PC and MB
 * registrations, registration rates and payment amounts. Accessors only read and write fields, and
 * nothing is computed here.
 */
package com.k3k.unplat.entity.sem;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

/**
 * 注册统计
 */
public class RegistStatistic extends Filter implements Serializable{

	private static final long serialVersionUID = 4649793139230093571L;
	
	/**
	 * date is plain text, and no format is enforced here.
	 */
	private String date;
	private int numberOfClientIP;//IP
	private int numberOfRegisterPC;//注册量PC
	private int numberOfRegisterMB;//注册量MB
	/**
	 * Rates are stored as supplied and are not computed from numberOfClientIP or the registration
	 * counts.
	 */
	private double percentageOfPC;//注册率PC
	private double percentageOfMB;//注册率MB
	/**
	 * Payments are int, so unlike the double pay fields of KeywordStatistic they carry no
	 * fractional part. payOfTotal is not derived from payOfPC plus payOfMB.
	 */
	private int payOfPC; //付费金额PC
	private int payOfMB; //付费金额MB
	private int payOfTotal; //付费总金额
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getNumberOfClientIP() {
		return numberOfClientIP;
	}
	public void setNumberOfClientIP(int numberOfClientIP) {
		this.numberOfClientIP = numberOfClientIP;
	}
	public int getNumberOfRegisterPC() {
		return numberOfRegisterPC;
	}
	public void setNumberOfRegisterPC(int numberOfRegisterPC) {
		this.numberOfRegisterPC = numberOfRegisterPC;
	}
	public int getNumberOfRegisterMB() {
		return numberOfRegisterMB;
	}
	public void setNumberOfRegisterMB(int numberOfRegisterMB) {
		this.numberOfRegisterMB = numberOfRegisterMB;
	}
	public double getPercentageOfPC() {
		return percentageOfPC;
	}
	public void setPercentageOfPC(double percentageOfPC) {
		this.percentageOfPC = percentageOfPC;
	}
	public double getPercentageOfMB() {
		return percentageOfMB;
	}
	public void setPercentageOfMB(double percentageOfMB) {
		this.percentageOfMB = percentageOfMB;
	}
	
	public int getPayOfPC() {
		return payOfPC;
	}
	public void setPayOfPC(int payOfPC) {
		this.payOfPC = payOfPC;
	}
	public int getPayOfMB() {
		return payOfMB;
	}
	public void setPayOfMB(int payOfMB) {
		this.payOfMB = payOfMB;
	}
	public int getPayOfTotal() {
		return payOfTotal;
	}
	public void setPayOfTotal(int payOfTotal) {
		this.payOfTotal = payOfTotal;
	}

}
