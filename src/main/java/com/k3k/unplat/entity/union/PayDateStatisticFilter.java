/*
 * Holds the channel, union and second-level promotion ids that narrow the recharge settlement
 * statistics, alongside whatever criteria the inherited Filter state carries. Each id is text and
 * stays null when unset.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;

/**
 * 充值结算统计的查询条件: 日期范围(Filter)、通道、联盟和二级推广.
 */
public class PayDateStatisticFilter extends Filter implements Serializable {
	private static final long serialVersionUID = -2740135861918824410L;

	// 通道ID
	private String channelId;
	// 联盟ID
	private String unionId;
	// 二级推广ID
	private String childUnId;

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	/**
	 * The bean property is childUnId, not childUnionId as in GamePay. Request parameters and views
	 * for this filter must use this spelling.
	 */
	public String getChildUnId() {
		return childUnId;
	}

	public void setChildUnId(String childUnId) {
		this.childUnId = childUnId;
	}

}
