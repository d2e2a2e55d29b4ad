/*
 * Statistics row for one date string, holding three integer figures and a recharge amount.
 * rechargeFormat is built lazily from recharge through Constants.DECIMAL_FORMATTER.
 */
package com.k3k.unplat.entity.union;

import com.k3k.unplat.common.Constants;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

public class Statistic implements Serializable {
	private static final long serialVersionUID = 2728562160602024728L;
	
	private String date;
	private int numb;
	private int ipunique;
	private int msunique;
	private BigDecimal recharge;
	private String rechargeFormat;
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getNumb() {
		return numb;
	}
	public void setNumb(int numb) {
		this.numb = numb;
	}
	public int getIpunique() {
		return ipunique;
	}
	public void setIpunique(int ipunique) {
		this.ipunique = ipunique;
	}
	public int getMsunique() {
		return msunique;
	}
	public void setMsunique(int msunique) {
		this.msunique = msunique;
	}
	public BigDecimal getRecharge() {
		return recharge;
	}
	public void setRecharge(BigDecimal recharge) {
		this.recharge = recharge;
	}
	
	public String getRechargeFormat() {
		// Builds the text only while rechargeFormat is blank and recharge is set. Calling
		// setRechargeFormat(null) makes the next read reformat the current recharge.
		if(StringUtils.isBlank(rechargeFormat) && recharge != null) {
			rechargeFormat = Constants.DECIMAL_FORMATTER.format(recharge);
		}
		return rechargeFormat;
	}
	public void setRechargeFormat(String rechargeFormat) {
		this.rechargeFormat = rechargeFormat;
	}
	
}
