package com.k3k.unplat.common;

/**
 * An option of a drop-down list: the value is one text or a list of texts.
 */
public class KeyAndValue {

	private String key;
	private Object value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setValue(String[] value) {
		this.value = value;
	}
}
