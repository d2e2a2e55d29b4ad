/*
 * Counts payments at each fixed amount for one dateid and turns them into totals and display
 * strings. Each of the ten int counters is a number of payments at the amount in its name, as
 * getTotalpay shows by multiplying pay12 by 12 and so on. getTotalnum and getTotalpay recompute
 * from the counters on every call, and each ...f getter and each range getter builds "count
 * [percent]" from getTotalnum, so the setters can be called in any order before reading. The
 * stored totals and string fields only keep the last computed value.
 */
package com.k3k.unplat.entity.payment;

import com.k3k.unplat.utils.MobileitfUtils;

import java.io.Serializable;

public class PaymoneyStatis implements Serializable {
	private static final long serialVersionUID = -2308009386726354436L;
	private String dateid;
	private int pay1;
	private int pay3;
	private int pay12;
	private int pay25;
	private int pay45;
	private int pay68;
	private int pay93;
	private int pay128;
	private int pay268;
	private int pay588;
	/**
	 * No setter exists; this is overwritten on each getTotalnum call, so it matches the counters
	 * only right after that call.
	 */
	private int totalnum;
	private int totalpay;
	private String pay1f;
	private String pay3f;
	private String pay12f;
	private String pay25f;
	private String pay45f;
	private String pay68f;
	private String pay93f;
	private String pay128f;
	private String pay268f;
	private String pay588f;

	public String getDateid() {
		return dateid;
	}

	public void setDateid(String dateid) {
		this.dateid = dateid;
	}

	public int getPay1() {
		return pay1;
	}

	public void setPay1(int pay1) {
		this.pay1 = pay1;
	}

	public int getPay3() {
		return pay3;
	}

	public void setPay3(int pay3) {
		this.pay3 = pay3;
	}

	public int getPay12() {
		return pay12;
	}

	public void setPay12(int pay12) {
		this.pay12 = pay12;
	}

	public int getPay25() {
		return pay25;
	}

	public void setPay25(int pay25) {
		this.pay25 = pay25;
	}

	public int getPay45() {
		return pay45;
	}

	public void setPay45(int pay45) {
		this.pay45 = pay45;
	}

	public int getPay68() {
		return pay68;
	}

	public void setPay68(int pay68) {
		this.pay68 = pay68;
	}

	public int getPay93() {
		return pay93;
	}

	public void setPay93(int pay93) {
		this.pay93 = pay93;
	}

	public int getPay128() {
		return pay128;
	}

	public void setPay128(int pay128) {
		this.pay128 = pay128;
	}

	public int getPay268() {
		return pay268;
	}

	public void setPay268(int pay268) {
		this.pay268 = pay268;
	}

	public int getPay588() {
		return pay588;
	}

	public void setPay588(int pay588) {
		this.pay588 = pay588;
	}

	public int getTotalnum() {
		// Sums the ten counters; for example pay1=2, pay25=1, pay588=1 and the rest 0 gives 4.
		totalnum = pay1 + pay3 + pay12 + pay25 + pay45 + pay68 + pay93 + pay128 + pay268 + pay588;
		return totalnum;
	}

	public int getTotalpay() {
		// Weights each counter by its amount: with the counts above, 2*1 + 1*25 + 1*588 = 615.
		// This is int arithmetic, so a very large total wraps around instead of raising an error.
		totalpay = 1 * pay1 + 3 * pay3 + 12 * pay12 + 25 * pay25 + 45 * pay45 + 68 * pay68 + 93 * pay93 + 128 * pay128
				+ 268 * pay268 + 588 * pay588;
		return totalpay;
	}

	public String getPay1f() {
		// The percent is a share of payments, not of money: with pay1=2 out of a total of 4,
		// getPercent receives (2, 4).
		pay1f = pay1 + " [" + MobileitfUtils.getPercent(pay1, getTotalnum()) + "]";
		return pay1f;
	}

	public String getPay3f() {
		pay3f = pay3 + " [" + MobileitfUtils.getPercent(pay3, getTotalnum()) + "]";
		return pay3f;
	}

	public String getPay12f() {
		pay12f = pay12 + " [" + MobileitfUtils.getPercent(pay12, getTotalnum()) + "]";
		return pay12f;
	}

	public String getPay25f() {
		pay25f = pay25 + " [" + MobileitfUtils.getPercent(pay25, getTotalnum()) + "]";
		return pay25f;
	}

	public String getPay45f() {
		pay45f = pay45 + " [" + MobileitfUtils.getPercent(pay45, getTotalnum()) + "]";
		return pay45f;
	}

	public String getPay68f() {
		pay68f = pay68 + " [" + MobileitfUtils.getPercent(pay68, getTotalnum()) + "]";
		return pay68f;
	}

	public String getPay93f() {
		pay93f = pay93 + " [" + MobileitfUtils.getPercent(pay93, getTotalnum()) + "]";
		return pay93f;
	}

	public String getPay128f() {
		pay128f = pay128 + " [" + MobileitfUtils.getPercent(pay128, getTotalnum()) + "]";
		return pay128f;
	}

	public String getPay268f() {
		pay268f = pay268 + " [" + MobileitfUtils.getPercent(pay268, getTotalnum()) + "]";
		return pay268f;
	}

	public String getPay588f() {
		pay588f = pay588 + " [" + MobileitfUtils.getPercent(pay588, getTotalnum()) + "]";
		return pay588f;
	}

	public String getLessthan35() {
		// Groups the 1, 3, 12 and 25 counters into one count and takes its share of getTotalnum.
		return (pay1 + pay3 + pay12 + pay25) + " [" + MobileitfUtils.getPercent(pay1 + pay3 + pay12 + pay25, getTotalnum()) + "]";
	}

	public String getGt35lt100() {
		return (pay45 + pay68 + pay93) + " [" + MobileitfUtils.getPercent(pay45 + pay68 + pay93, getTotalnum()) + "]";
	}

	public String getGt100lt200() {
		// Only the 128 counter falls in this group.
		return (pay128) + " [" + MobileitfUtils.getPercent(pay128, getTotalnum()) + "]";
	}

	public String getGreatthan200() {
		// Groups the 268 and 588 counters.
		return (pay268 + pay588) + " [" + MobileitfUtils.getPercent(pay268 + pay588, getTotalnum()) + "]";
	}

}
