/*
 * Serializable bean for a union's root account: a row id, the union id and name, a root name and
 * password string, and a Boolean states flag. With only the implicit no-argument constructor,
 * every field starts null and is filled through setters.
 */
package com.k3k.unplat.entity.unionsite;

import java.io.Serializable;

public class UnionRootUser implements Serializable {

	private static final long serialVersionUID = 3228997932857232063L;

	private Integer id;
	
	private Integer unionid;
	
	private String unionname;
	
	private String rootname;
	
	private String rootpass;
	
	/**
	 * Boxed Boolean, so besides true and false it can be null when never set.
	 */
	private Boolean states;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getUnionid() {
		return unionid;
	}

	public void setUnionid(Integer unionid) {
		this.unionid = unionid;
	}

	public String getUnionname() {
		return unionname;
	}

	public void setUnionname(String unionname) {
		this.unionname = unionname;
	}

	public String getRootname() {
		return rootname;
	}

	public void setRootname(String rootname) {
		this.rootname = rootname;
	}

	public String getRootpass() {
		return rootpass;
	}

	public void setRootpass(String rootpass) {
		this.rootpass = rootpass;
	}

	public Boolean getStates() {
		return states;
	}

	public void setStates(Boolean states) {
		this.states = states;
	}
}
