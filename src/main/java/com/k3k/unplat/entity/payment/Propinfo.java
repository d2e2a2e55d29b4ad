/*
 * Serializable bean for one prop or goods exchange request and its approval. It extends Filter, so
 * the same object can also carry list search criteria. The request fields describe who asked for
 * what and when, and the approval fields record who decided, when, the outcome and the reason.
 * Only getters and setters exist, so no rule here ties status to approveResult or requires the
 * approval fields to be set together.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.util.Date;

/**
 * 道具/物品兑换审核 (mbpropapprovelog); goodsName is the goodsDesc column. startDate and endDate
 * (from Filter) filter the apply date, apprStartDate and apprEndDate the approve date.
 */
public class Propinfo extends Filter implements Serializable {

	private static final long serialVersionUID = 3357190628841370915L;

	private String id;
	private String orderId; // 订单号
	private String userId; // 玩家ID
	private String kindId; // 游戏ID
	private String gameText; // 游戏名称
	private String goodsName; // 物品名称
	/**
	 * Money is held as text, so amounts are not parsed or range-checked here, and callers must
	 * convert before doing arithmetic.
	 */
	private String goodsMoney; // 物品金额
	/**
	 * Date objects are stored and returned by reference, not copied, so editing a returned time
	 * alters this bean.
	 */
	private Date actionTime; // 申请时间
	/**
	 * status and approveResult are separate free-form strings. Nothing in this class keeps them
	 * consistent with each other or with approveTime being set.
	 */
	private String status; // 状态
	private String mobileNum; // 手机号
	private String approver; // 审核人
	private Date approveTime; // 审核时间
	private String approveResult; // 审核结果
	private String optionReason; // 审核说明
	/**
	 * The approval range bounds are strings, unlike approveTime, so their format is up to whoever
	 * fills the search form.
	 */
	private String apprStartDate; // 审核开始日期
	private String apprEndDate; // 审核结束日期

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getKindId() {
		return kindId;
	}

	public void setKindId(String kindId) {
		this.kindId = kindId;
	}

	public String getGameText() {
		return gameText;
	}

	public void setGameText(String gameText) {
		this.gameText = gameText;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(String goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public String getApprover() {
		return approver;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public Date getApproveTime() {
		return approveTime;
	}

	public void setApproveTime(Date approveTime) {
		this.approveTime = approveTime;
	}

	public String getApproveResult() {
		return approveResult;
	}

	public void setApproveResult(String approveResult) {
		this.approveResult = approveResult;
	}

	public String getOptionReason() {
		return optionReason;
	}

	public void setOptionReason(String optionReason) {
		this.optionReason = optionReason;
	}

	public String getApprStartDate() {
		return apprStartDate;
	}

	public void setApprStartDate(String apprStartDate) {
		this.apprStartDate = apprStartDate;
	}

	public String getApprEndDate() {
		return apprEndDate;
	}

	public void setApprEndDate(String apprEndDate) {
		this.apprEndDate = apprEndDate;
	}
}
