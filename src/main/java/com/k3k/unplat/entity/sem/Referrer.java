/*
 * Pairs a numeric autoId with a search engine name as a serializable, mutable record with plain
 * accessors.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

/**
 * 搜索引擎获取实体
 */
public class Referrer implements Serializable {

	private static final long serialVersionUID = 937770180630534496L;
	
	/**
	 * autoId reads as 0 until it is set.
	 */
	private int autoId; 
	private String searchEngine;
	
	public int getAutoId() {
		return autoId;
	}
	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}
	public String getSearchEngine() {
		return searchEngine;
	}
	public void setSearchEngine(String searchEngine) {
		this.searchEngine = searchEngine;
	}
	
	

}
