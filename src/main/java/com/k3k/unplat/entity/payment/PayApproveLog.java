/*
 * Serializable record of one manual order approval. It inherits date-range filter fields from
 * Filter, so the same type serves as both a log row and the list query. The full constructor fills
 * every column except id, which stays 0 until set.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.common.Filter;

import java.io.Serializable;
import java.util.Date;

/**
 * 订单人工审核记录 (mbpayapprovelog). startDate and endDate (from Filter) are list filters only.
 */
public class PayApproveLog extends Filter implements Serializable {

	private static final long serialVersionUID = -3015876442190756228L;

	private int id;
	private String reqid; // 请求号
	private String orderserial; // 订单号
	private Date ordertime; // 下单时间
	private String userid; // 玩家ID
	private String approver; // 审核人
	private Date approvetime; // 审核时间

	/**
	 * Declaring the six-argument constructor removes Java's implicit default, so this empty one
	 * keeps no-argument creation available.
	 */
	public PayApproveLog() {
	}

	/**
	 * Argument order is reqid, orderserial, ordertime, userid, approver, approvetime. The Dates
	 * are stored as given, not copied, and id is left at 0.
	 */
	public PayApproveLog(String reqid, String orderserial, Date ordertime, String userid, String approver, Date approvetime) {
		this.reqid = reqid;
		this.orderserial = orderserial;
		this.ordertime = ordertime;
		this.userid = userid;
		this.approver = approver;
		this.approvetime = approvetime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getReqid() {
		return reqid;
	}

	public void setReqid(String reqid) {
		this.reqid = reqid;
	}

	public String getOrderserial() {
		return orderserial;
	}

	public void setOrderserial(String orderserial) {
		this.orderserial = orderserial;
	}

	public Date getOrdertime() {
		return ordertime;
	}

	public void setOrdertime(Date ordertime) {
		this.ordertime = ordertime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getApprover() {
		return approver;
	}

	public void setApprover(String approver) {
		this.approver = approver;
	}

	public Date getApprovetime() {
		return approvetime;
	}

	public void setApprovetime(Date approvetime) {
		this.approvetime = approvetime;
	}
}
