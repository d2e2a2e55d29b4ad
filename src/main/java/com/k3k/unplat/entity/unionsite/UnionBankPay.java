/*
 * Serializable bean carrying one union's bank payment details: the union id, two money amounts as
 * Double, and the bank name, account and card id strings. All fields are boxed, so each may be
 * null.
 */
package com.k3k.unplat.entity.unionsite;

import java.io.Serializable;

public class UnionBankPay implements Serializable {

	private static final long serialVersionUID = 3854938578759144814L;
	
	private Integer unionid;
	
	/**
	 * totalmoney and paymoney are independent fields; nothing here keeps one within the other or
	 * rounds them.
	 */
	private Double totalmoney;
	
	private Double paymoney;
	
	private String bankname;
	
	private String bankaccount;
	
	private String bankcardid;
	
	public UnionBankPay(){}
	
	/**
	 * Assigns all six fields in parameter order without checks; the no-argument constructor leaves
	 * every field null for setters to fill.
	 */
	public UnionBankPay(Integer unionid, 
            Double totalmoney, 
            Double paymoney, 
            String bankname, 
            String bankaccount, 
            String bankcardid){
		this.unionid = unionid;
		this.totalmoney = totalmoney;
		this.paymoney = paymoney;
		this.bankname = bankname;
		this.bankaccount = bankaccount;
		this.bankcardid = bankcardid;
	}
	
	public Integer getUnionid() {
		return unionid;
	}

	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}

	public Double getTotalmoney() {
		return totalmoney;
	}

	public void setTotalmoney(Double totalmoney) {
		this.totalmoney = totalmoney;
	}

	public Double getPaymoney() {
		return paymoney;
	}

	public void setPaymoney(Double paymoney) {
		this.paymoney = paymoney;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankaccount() {
		return bankaccount;
	}

	public void setBankaccount(String bankaccount) {
		this.bankaccount = bankaccount;
	}

	public String getBankcardid() {
		return bankcardid;
	}

	public void setBankcardid(String bankcardid) {
		this.bankcardid = bankcardid;
	}

	
}
