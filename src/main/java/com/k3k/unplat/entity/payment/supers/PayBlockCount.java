/*
 * Serializable bean for one result row of payment-amount band counts, with plain getters and
 * setters.
 */
package com.k3k.unplat.entity.payment.supers;

import java.io.Serializable;

/**
 * 充值金额区间统计 (WebSp_PayMoneyBlockCount 的一行): 每天五个金额区间的笔数.
 */
public class PayBlockCount implements Serializable {

	private static final long serialVersionUID = 4519386230716942507L;

	/**
	 * All fields are Integer rather than int, so a missing or NULL result value stays null instead
	 * of becoming 0. Callers that unbox must handle null.
	 */
	private Integer dayid; // 日期ID
	/**
	 * The band boundaries are not defined here; count1 through count5 only hold the per-band
	 * numbers in order.
	 */
	private Integer count1; // 区间1笔数
	private Integer count2; // 区间2笔数
	private Integer count3; // 区间3笔数
	private Integer count4; // 区间4笔数
	private Integer count5; // 区间5笔数

	public Integer getDayid() {
		return dayid;
	}

	public void setDayid(Integer dayid) {
		this.dayid = dayid;
	}

	public Integer getCount1() {
		return count1;
	}

	public void setCount1(Integer count1) {
		this.count1 = count1;
	}

	public Integer getCount2() {
		return count2;
	}

	public void setCount2(Integer count2) {
		this.count2 = count2;
	}

	public Integer getCount3() {
		return count3;
	}

	public void setCount3(Integer count3) {
		this.count3 = count3;
	}

	public Integer getCount4() {
		return count4;
	}

	public void setCount4(Integer count4) {
		this.count4 = count4;
	}

	public Integer getCount5() {
		return count5;
	}

	public void setCount5(Integer count5) {
		this.count5 = count5;
	}

}
