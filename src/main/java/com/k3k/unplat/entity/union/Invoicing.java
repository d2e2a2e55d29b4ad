/*
 * Holds one settlement row per reconciliation date, franchisee and sub-platform, with the amount
 * due and the amount actually paid. The class extends Filter, so the same object also carries
 * whatever Filter declares. Each format getter builds its text from the matching BigDecimal
 * through Constants.DECIMAL_FORMATTER on first read and caches it in its field.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class Invoicing extends Filter implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized instances readable after recompiling, as
	 * long as field changes stay compatible.
	 */
	private static final long serialVersionUID = -6393575898566390957L;

	/**
	 * Primitive int, so it reads 0 until set rather than null.
	 */
	private int autoId;
	// 对账日期
	private String dateId;
	// 加盟商ID
	private String unionId;
	// 加盟商名称
	private String unionName;
	// 子平台ID
	private String childUnId;
	// 子平台名称
	private String childUnName;

	// 当月应结算金额
	private BigDecimal shouldPay;
	// 当月应结算金额（格式化显示）
	private String shouldPayFormat;
	// 当月实际结算金额
	private BigDecimal realPay;
	// 当月实际结算金额（格式化显示）
	private String realPayFormat;
	// 是否结算
	private boolean hasPay;

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public String getDateId() {
		return dateId;
	}

	public void setDateId(String dateId) {
		this.dateId = dateId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionName() {
		return unionName;
	}

	public void setUnionName(String unionName) {
		this.unionName = unionName;
	}

	public BigDecimal getShouldPay() {
		return shouldPay;
	}

	public void setShouldPay(BigDecimal shouldPay) {
		this.shouldPay = shouldPay;
	}

	public String getShouldPayFormat() {
		// Fills the cache only when it is blank (null, empty or whitespace) and an amount exists.
		// Once filled, a later setShouldPay has no effect on the text unless setShouldPayFormat
		// clears it first. With a null shouldPay the getter returns whatever was stored, possibly
		// null.
		if (StringUtils.isBlank(shouldPayFormat) && shouldPay != null) {
			shouldPayFormat = Constants.DECIMAL_FORMATTER.format(shouldPay);
		}
		return shouldPayFormat;
	}

	public void setShouldPayFormat(String shouldPayFormat) {
		this.shouldPayFormat = shouldPayFormat;
	}

	public BigDecimal getRealPay() {
		return realPay;
	}

	public void setRealPay(BigDecimal realPay) {
		this.realPay = realPay;
	}

	public String getRealPayFormat() {
		// Same caching rule as getShouldPayFormat, keyed on realPay.
		if (StringUtils.isBlank(realPayFormat) && realPay != null) {
			realPayFormat = Constants.DECIMAL_FORMATTER.format(realPay);
		}
		return realPayFormat;
	}

	public void setRealPayFormat(String realPayFormat) {
		this.realPayFormat = realPayFormat;
	}

	/**
	 * The getter is named isHasPay, so bean tools expose the property as hasPay.
	 */
	public boolean isHasPay() {
		return hasPay;
	}

	public void setHasPay(boolean hasPay) {
		this.hasPay = hasPay;
	}

	public String getChildUnId() {
		return childUnId;
	}

	public void setChildUnId(String childUnId) {
		this.childUnId = childUnId;
	}

	public String getChildUnName() {
		return childUnName;
	}

	public void setChildUnName(String childUnName) {
		this.childUnName = childUnName;
	}

}
