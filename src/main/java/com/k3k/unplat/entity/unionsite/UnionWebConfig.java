/*
 * Serializable bean for a union's website settings: name, domain, title, logo URL and theme
 * folder, several Boolean switches, key and IP list strings, registration limits and an initial
 * score. Two constructors cover either the basic site fields or the full set; neither sets id,
 * which is reached only through setId. All fields are boxed, so any unset value reads null.
 */
package com.k3k.unplat.entity.unionsite;

import java.io.Serializable;

public class UnionWebConfig implements Serializable {

	private static final long serialVersionUID = -7952670668958934765L;
	
	private Integer id;
	
	private String unionname;
	
	private String domain;
	
	private String sitetitle;
	
	private String logourl;
	
	private String themefolder;
	
	/**
	 * memberlogstates, states, jsonactiveaccount and jsonstates are Boolean objects, so callers
	 * testing them must handle null as well as true and false.
	 */
	private Boolean memberlogstates;
	
	private Boolean states;
	
	private Boolean jsonactiveaccount;
	
	private Boolean jsonstates;
	
	private String securekeys;
	
	private String jsonips;
	
	private String platrootips;
	
	/**
	 * reghourlimit and regcountlimit are stored as given; nothing here checks that they are
	 * positive or relates one to the other.
	 */
	private Integer reghourlimit;
	
	private Integer regcountlimit;
	
	private Long initscore;
	
	public UnionWebConfig() {}
	
	
	/**
	 * Fills the first eight fields only; jsonstates, securekeys, jsonips, platrootips,
	 * reghourlimit, regcountlimit and initscore stay null along with id.
	 */
	public UnionWebConfig(String unionname, 
				         String domain, 
				         String sitetitle, 
				         String logourl, 
				         String themefolder, 
				         Boolean memberlogstates, 
				         Boolean states, 
				         Boolean jsonactiveaccount
	) {
		this.unionname = unionname;
		this.domain = domain;
		this.sitetitle = sitetitle;
		this.logourl = logourl;
		this.themefolder = themefolder;
		this.memberlogstates = memberlogstates;
		this.states = states;
		this.jsonactiveaccount = jsonactiveaccount;
	}
	
	/**
	 * Fills every field except id. The seventh argument, wllowRegister, is stored in states, so
	 * getStates returns whatever is passed there; the remaining arguments map to the like-named
	 * fields in order.
	 */
	public UnionWebConfig(
				         String unionname, 
				         String domain, 
				         String sitetitle, 
				         String logourl, 
				         String themefolder, 
				         Boolean memberLogStates, 
				         Boolean wllowRegister, 
				         Boolean jsonActiveAccount,
				         Boolean jsonStates, 
				         String secureKeys, 
				         String jsonIps, 
				         String platRootIps, 
				         Integer regHourLimit, 
				         Integer regCountLimit, 
				         Long initScore) {
		this.unionname = unionname;
		this.domain = domain;
		this.sitetitle = sitetitle;
		this.logourl = logourl;
		this.themefolder = themefolder;
		this.memberlogstates = memberLogStates;
		// This is the only assignment target for wllowRegister; the eight-argument constructor
		// fills the same field from its states parameter.
		this.states = wllowRegister;
		this.jsonactiveaccount = jsonActiveAccount;
		this.jsonstates = jsonStates;
		this.securekeys = secureKeys;
		this.jsonips = jsonIps;
		this.platrootips = platRootIps;
		this.reghourlimit = regHourLimit;
		this.regcountlimit = regCountLimit;
		this.initscore = initScore;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getUnionname() {
		return unionname;
	}

	public void setUnionname(String unionname) {
		this.unionname = unionname;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getSitetitle() {
		return sitetitle;
	}

	public void setSitetitle(String sitetitle) {
		this.sitetitle = sitetitle;
	}

	public String getLogourl() {
		return logourl;
	}

	public void setLogourl(String logourl) {
		this.logourl = logourl;
	}

	public String getThemefolder() {
		return themefolder;
	}

	public void setThemefolder(String themefolder) {
		this.themefolder = themefolder;
	}

	public Boolean getMemberlogstates() {
		return memberlogstates;
	}

	public void setMemberlogstates(Boolean memberlogstates) {
		this.memberlogstates = memberlogstates;
	}

	public Boolean getStates() {
		return states;
	}

	public void setStates(Boolean states) {
		this.states = states;
	}

	public Boolean getJsonactiveaccount() {
		return jsonactiveaccount;
	}

	public void setJsonactiveaccount(Boolean jsonactiveaccount) {
		this.jsonactiveaccount = jsonactiveaccount;
	}

	public Boolean getJsonstates() {
		return jsonstates;
	}

	public void setJsonstates(Boolean jsonstates) {
		this.jsonstates = jsonstates;
	}

	public String getSecurekeys() {
		return securekeys;
	}

	public void setSecurekeys(String securekeys) {
		this.securekeys = securekeys;
	}

	public String getJsonips() {
		return jsonips;
	}

	public void setJsonips(String jsonips) {
		this.jsonips = jsonips;
	}

	public String getPlatrootips() {
		return platrootips;
	}

	public void setPlatrootips(String platrootips) {
		this.platrootips = platrootips;
	}

	public Integer getReghourlimit() {
		return reghourlimit;
	}

	public void setReghourlimit(Integer reghourlimit) {
		this.reghourlimit = reghourlimit;
	}

	public Integer getRegcountlimit() {
		return regcountlimit;
	}

	public void setRegcountlimit(Integer regcountlimit) {
		this.regcountlimit = regcountlimit;
	}

	/**
	 * initscore is a Long, wider than the Integer limits above; it is null unless set by the
	 * fifteen-argument constructor or setInitscore.
	 */
	public Long getInitscore() {
		return initscore;
	}

	public void setInitscore(Long initscore) {
		this.initscore = initscore;
	}

}
