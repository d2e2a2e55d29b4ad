/*
 * Search criteria for statistics queries. It adds union and sub-promotion ids and two
 * de-duplication flags to what Filter provides. All of these are Strings and stay null when a
 * request omits them.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown, Jackson skips JSON keys that match no property instead of throwing during
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StatisticFilter extends Filter implements Serializable {
	private static final long serialVersionUID = -8211911729362902252L;
	
	private String unionId;			//联盟ID
	private String childUnionId;	//搜索时的二级推广。目前现在的二级推广
	private String inputChildUnionId;//搜索时输入的二级推广
	/**
	 * Both de-duplication flags are Strings rather than booleans, so whatever value a caller sends
	 * is kept as is.
	 */
	private String ipUnique;		//去IP重复统计
	private String machineCodeUnique;//去机器码重复统计

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getChildUnionId() {
		return childUnionId;
	}

	public void setChildUnionId(String childUnionId) {
		this.childUnionId = childUnionId;
	}

	public String getInputChildUnionId() {
		return inputChildUnionId;
	}

	public void setInputChildUnionId(String inputChildUnionId) {
		this.inputChildUnionId = inputChildUnionId;
	}

	public String getIpUnique() {
		return ipUnique;
	}

	public void setIpUnique(String ipUnique) {
		this.ipUnique = ipUnique;
	}

	public String getMachineCodeUnique() {
		return machineCodeUnique;
	}

	public void setMachineCodeUnique(String machineCodeUnique) {
		this.machineCodeUnique = machineCodeUnique;
	}
	
}
