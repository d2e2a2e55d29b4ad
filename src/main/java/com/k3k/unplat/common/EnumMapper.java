package com.k3k.unplat.common;

/**
 * The key and text of one enum entry, as sent to an option list.
 */
public class EnumMapper {

	private int key;
	private String value;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
