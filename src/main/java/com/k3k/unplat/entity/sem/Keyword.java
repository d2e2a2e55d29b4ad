/*
 * Pairs an integer id with keyword text; the id is a primitive, so it reads as 0 until set.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;

public class Keyword implements Serializable {
	private static final long serialVersionUID = 2001368552798643238L;
	private int autoId;
	private String keyword;

	public int getAutoId() {
		return autoId;
	}

	public void setAutoId(int autoId) {
		this.autoId = autoId;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

}
