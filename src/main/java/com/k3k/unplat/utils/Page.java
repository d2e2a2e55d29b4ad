package com.k3k.unplat.utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One page of a list: the request side (page, pageSize or rows) and the result side (totalRows,
 * results and the page's sums). rows and pageSize are one value under two names.
 */
public class Page<T> {

	private int page = 1;
	private int pageSize = 10;
	private int totalRows;
	private List<T> results;
	private long regCount;
	private BigDecimal totalScore;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getRows() {
		return pageSize;
	}

	public void setRows(int rows) {
		this.pageSize = rows;
	}

	/** The offset of the page's first row. */
	public int getStartIndex() {
		return (page - 1) * pageSize;
	}

	public int getTotalRows() {
		return totalRows;
	}

	public void setTotalRows(int totalRows) {
		this.totalRows = totalRows;
	}

	public List<T> getResults() {
		return results;
	}

	public void setResults(List<T> results) {
		this.results = results;
	}

	public long getRegCount() {
		return regCount;
	}

	public void setRegCount(long regCount) {
		this.regCount = regCount;
	}

	public BigDecimal getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(BigDecimal totalScore) {
		this.totalScore = totalScore;
	}

	/** The page as a data grid reads it: {total, rows}. */
	public Map<String, Object> toGridMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("total", totalRows);
		map.put("rows", results);
		return map;
	}
}
