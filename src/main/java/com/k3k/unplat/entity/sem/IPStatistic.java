/*
 * Holds registration counts for one IP address, split into PC and MB, with a separate total and a
 * date. The total is its own field and is not computed from the two parts; for example, PC 3 and
 * MB 2 leave the total at 0 until setTotalRegist is called.
 */
package com.k3k.unplat.entity.sem;

import java.io.Serializable;
import java.util.Date;

public class IPStatistic implements Serializable {
	private static final long serialVersionUID = -8402374036194312711L;
	private String regIP;
	private int registPC;
	private int registMB;
	private int totalRegist;
	/**
	 * The Date is stored by reference, so changing the returned object changes this record.
	 */
	private Date addtime;

	public String getRegIP() {
		return regIP;
	}

	public void setRegIP(String regIP) {
		this.regIP = regIP;
	}

	public int getRegistPC() {
		return registPC;
	}

	public void setRegistPC(int registPC) {
		this.registPC = registPC;
	}

	public int getRegistMB() {
		return registMB;
	}

	public void setRegistMB(int registMB) {
		this.registMB = registMB;
	}

	public int getTotalRegist() {
		return totalRegist;
	}

	public void setTotalRegist(int totalRegist) {
		this.totalRegist = totalRegist;
	}

	public Date getAddtime() {
		return addtime;
	}

	public void setAddtime(Date addtime) {
		this.addtime = addtime;
	}

}
