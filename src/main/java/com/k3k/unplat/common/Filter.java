/*
 * Holds query conditions bound from a request as plain strings. Nothing here parses or checks a
 * value, so every field stays null until it is set and any validation happens in the caller.
 */
package com.k3k.unplat.common;

/**
 * Common query conditions shared by the list and statistic filters.
 */
public class Filter {

	/**
	 * The date bounds stay as text and are not compared here, so an end date earlier than the
	 * start date passes through unchanged.
	 */
	private String startDate;
	private String endDate;
	private String sort;
	private String order;
	/** "start&end" */
	private String regDateRange;
	/**
	 * These three are independent strings, and nothing requires them to be set together, so a
	 * filter may carry a field with no value.
	 */
	private String filterField;
	private String filterValue;
	private String compareType;

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getRegDateRange() {
		return regDateRange;
	}

	public void setRegDateRange(String regDateRange) {
		this.regDateRange = regDateRange;
	}

	public String getFilterField() {
		return filterField;
	}

	public void setFilterField(String filterField) {
		this.filterField = filterField;
	}

	public String getFilterValue() {
		return filterValue;
	}

	public void setFilterValue(String filterValue) {
		this.filterValue = filterValue;
	}

	public String getCompareType() {
		return compareType;
	}

	public void setCompareType(String compareType) {
		this.compareType = compareType;
	}
}
