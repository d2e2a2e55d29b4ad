/*
 * Holds payment totals for one country, split into PC and MB for three windows: all time, seven
 * days and thirty days. The six amounts are primitive doubles that read as 0.0 until set. Nothing
 * here adds them up or checks them; each setter stores its value as given.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

public class AreaPay implements Serializable {
	private static final long serialVersionUID = -11075733053777059L;
	/**
	 * The only non-numeric field; it names the country that the six amounts belong to.
	 */
	private String ipCountry;
	/**
	 * Double amounts carry binary rounding; for example, 0.1 + 0.2 gives 0.30000000000000004, so
	 * round before comparing or displaying sums.
	 */
	private double payOfTotalPC;
	private double payOfTotalMB;
	private double payOfSevenDayPC;
	private double payOfSevenDayMB;
	private double payOfThirtyDayPC;
	private double payOfThirtyDayMB;

	public String getIpCountry() {
		return ipCountry;
	}

	public void setIpCountry(String ipCountry) {
		this.ipCountry = ipCountry;
	}

	public double getPayOfTotalPC() {
		return payOfTotalPC;
	}

	public void setPayOfTotalPC(double payOfTotalPC) {
		this.payOfTotalPC = payOfTotalPC;
	}

	public double getPayOfTotalMB() {
		return payOfTotalMB;
	}

	public void setPayOfTotalMB(double payOfTotalMB) {
		this.payOfTotalMB = payOfTotalMB;
	}

	public double getPayOfSevenDayPC() {
		return payOfSevenDayPC;
	}

	public void setPayOfSevenDayPC(double payOfSevenDayPC) {
		this.payOfSevenDayPC = payOfSevenDayPC;
	}

	public double getPayOfSevenDayMB() {
		return payOfSevenDayMB;
	}

	public void setPayOfSevenDayMB(double payOfSevenDayMB) {
		this.payOfSevenDayMB = payOfSevenDayMB;
	}

	public double getPayOfThirtyDayPC() {
		return payOfThirtyDayPC;
	}

	public void setPayOfThirtyDayPC(double payOfThirtyDayPC) {
		this.payOfThirtyDayPC = payOfThirtyDayPC;
	}

	public double getPayOfThirtyDayMB() {
		return payOfThirtyDayMB;
	}

	public void setPayOfThirtyDayMB(double payOfThirtyDayMB) {
		this.payOfThirtyDayMB = payOfThirtyDayMB;
	}

}
