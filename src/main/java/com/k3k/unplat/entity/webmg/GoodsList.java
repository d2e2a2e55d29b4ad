/*
 * Holds one goods record as mutable fields that are read and written only through plain getters
 * and setters, with no validation, defaults or derived values beyond Java's own.
 */
package com.k3k.unplat.entity.webmg;

public class GoodsList {
	private Integer id;
	private String goodsname;
	private String goodintros;
	private Integer categoryid;
	private Integer topcategoryid;
	/**
	 * The money, stock and count values here are kept as Strings, so the class never checks that
	 * they are numeric and does no arithmetic on them. A caller that compares or sums them must
	 * parse them first and handle text that fails to parse.
	 */
	private String costmoney;
	private String postmethods;
	private String unionid;
	/**
	 * A primitive int, so it starts at 0 and can never be null, unlike the wrapper fields around
	 * it. cstate is a separate String that nothing here keeps in step with it.
	 */
	private int states;
	private String cstate;
	private String stockquantity;
	private String costcount;	
	private String goodcatename;
	
	public String getCstate() {
		return cstate;
	}
	public void setCstate(String cstate) {
		this.cstate = cstate;
	}
	public String getGoodcatename() {
		return goodcatename;
	}
	public void setGoodcatename(String goodcatename) {
		this.goodcatename = goodcatename;
	}
	public void setStates(int states) {
		this.states = states;
	}
	public int getStates() {
		return states;
	}
	public Integer getCategoryid() {
		return categoryid;
	}
	public String getCostcount() {
		return costcount;
	}
	public String getCostmoney() {
		return costmoney;
	}
	public Integer getId() {
		return id;
	}
	public String getStockquantity() {
		return stockquantity;
	}
	public Integer getTopcategoryid() {
		return topcategoryid;
	}
	public String getUnionid() {
		return unionid;
	}
	public String getGoodintros() {
		return goodintros;
	}
	public String getGoodsname() {
		return goodsname;
	}
	public String getPostmethods() {
		return postmethods;
	}
	public void setCategoryid(Integer categoryid) {
		this.categoryid = categoryid;
	}
	public void setCostcount(String costcount) {
		this.costcount = costcount;
	}
	public void setCostmoney(String costmoney) {
		this.costmoney = costmoney;
	}    
	public void setGoodintros(String goodintros) {
		this.goodintros = goodintros;
	}
	public void setGoodsname(String goodsname) {
		this.goodsname = goodsname;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setPostmethods(String postmethods) {
		this.postmethods = postmethods;
	}
	public void setStockquantity(String stockquantity) {
		this.stockquantity = stockquantity;
	}
	public void setTopcategoryid(Integer topcategoryid) {
		this.topcategoryid = topcategoryid;
	}
	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}
}
