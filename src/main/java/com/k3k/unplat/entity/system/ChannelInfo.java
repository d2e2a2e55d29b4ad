/*
 * Plain id-and-text pair, not Serializable, whose id joins three ids with hyphens.
 */
package com.k3k.unplat.entity.system;

public class ChannelInfo {

	private String id; // bizId-unionId-childUnionId
	private String text;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
