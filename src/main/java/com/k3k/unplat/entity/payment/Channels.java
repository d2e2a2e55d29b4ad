/*
 * Describes one recharge channel with its partner, status, forward and intro text, class name and
 * two flags, as a plain serializable bean whose accessors hold no logic.
 */
package com.k3k.unplat.entity.payment;

import java.io.Serializable;

/**
 * 充值渠道
 */
public class Channels implements Serializable{

	private static final long serialVersionUID = -4105990855463466744L;
	
	/**
	 * Wrapper types are used throughout, so id and partnerid can hold null, which a primitive int
	 * could not.
	 */
	private Integer id;
	
	private String channelname;
	
	private Integer partnerid;
	
	private String partnerName;
	
	/**
	 * A Boolean object has three states: true, false and null. Unboxing a null status to boolean
	 * throws NullPointerException.
	 */
	private Boolean status;
	
	private String forward;
	
	private String intros;
	
	private String className;
	
	private Boolean isdividend;
	
	private Boolean ischarged;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getChannelname() {
		return channelname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public Integer getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(Integer partnerid) {
		this.partnerid = partnerid;
	}

	public String getPartnerName() {
		return partnerName;
	}

	public void setPartnerName(String partnerName) {
		this.partnerName = partnerName;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}

	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	public String getIntros() {
		return intros;
	}

	public void setIntros(String intros) {
		this.intros = intros;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	/**
	 * Named getIsdividend rather than with an is prefix because the field is a Boolean object;
	 * bean introspection accepts the is prefix only for primitive boolean.
	 */
	public Boolean getIsdividend() {
		return isdividend;
	}

	public void setIsdividend(Boolean isdividend) {
		this.isdividend = isdividend;
	}

	public Boolean getIscharged() {
		return ischarged;
	}

	public void setIscharged(Boolean ischarged) {
		this.ischarged = ischarged;
	}
	
	
	
}
