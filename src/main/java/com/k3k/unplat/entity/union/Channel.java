/*
 * Bean for one promotion channel with a no-arg constructor, a full constructor and plain
 * accessors. It is not Serializable.
 */
package com.k3k.unplat.entity.union;

/**
 * 渠道 (union_promote channel): name, provider and share percent.
 */
public class Channel {

	private Integer id;
	private String channelName;
	private String channelProvider;
	/**
	 * The share percent is a string, so it is not parsed or bounded to 0-100 here.
	 */
	private String channelPercent;

	public Channel() {
	}

	/**
	 * Argument order is id, name, provider, percent, and all four are stored as given.
	 */
	public Channel(Integer id, String channelName, String channelProvider, String channelPercent) {
		this.id = id;
		this.channelName = channelName;
		this.channelProvider = channelProvider;
		this.channelPercent = channelPercent;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public String getChannelProvider() {
		return channelProvider;
	}

	public void setChannelProvider(String channelProvider) {
		this.channelProvider = channelProvider;
	}

	public String getChannelPercent() {
		return channelPercent;
	}

	public void setChannelPercent(String channelPercent) {
		this.channelPercent = channelPercent;
	}
}
