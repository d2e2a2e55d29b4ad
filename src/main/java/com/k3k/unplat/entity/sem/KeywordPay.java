/*
 * Holds payment amounts for one keyword id, split into PC and MB for all time, seven days, thirty
 * days and an actual figure. All eight amounts are primitive doubles that start at 0.0. Nothing
 * here derives one amount from another or checks them; each setter stores its value as given.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

public class KeywordPay implements Serializable {
	private static final long serialVersionUID = -1241031087681548658L;
	/**
	 * An int, the same type as Keyword's autoId; it reads as 0 until set, which cannot be told
	 * apart from an id of 0.
	 */
	private int keywordId;
	private double payOfTotalPC;
	private double payOfTotalMB;
	private double payOfSevenDayPC;
	private double payOfSevenDayMB;
	private double payOfThirtyDayPC;
	private double payOfThirtyDayMB;
	/**
	 * Like the other amounts, this pair is stored as given and is not computed from the totals.
	 */
	private double payOfActualPC;
	private double payOfActualMB;


	public int getKeywordId() {
		return keywordId;
	}


	public void setKeywordId(int keywordId) {
		this.keywordId = keywordId;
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


	public double getPayOfActualPC() {
		return payOfActualPC;
	}


	public void setPayOfActualPC(double payOfActualPC) {
		this.payOfActualPC = payOfActualPC;
	}


	public double getPayOfActualMB() {
		return payOfActualMB;
	}


	public void setPayOfActualMB(double payOfActualMB) {
		this.payOfActualMB = payOfActualMB;
	}


}
