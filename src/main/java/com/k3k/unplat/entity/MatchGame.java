/*
 * Mutable bean describing one match: its name, type, status, scheduling dates and opening times,
 * registration limits and flags, fee, and the game and union it belongs to. Setters store values
 * as given, except the String setters, which trim surrounding whitespace and pass null through. No
 * setter checks ranges or date order, so nothing here rejects a start that comes after its end.
 */
package com.k3k.unplat.entity;

import java.util.Date;

public class MatchGame {
	/**
	 * All numeric fields are wrapper types and read null until set. Unboxing an unset one, such as
	 * minRealplayers in a comparison, throws NullPointerException.
	 */
	private Integer id;

	private String name;

	private Integer type;

	/**
	 * The Date fields keep the caller's object rather than a copy, so changing that Date
	 * afterwards changes this match too.
	 */
	private Date effectT;

	private Date expireT;

	private String remark;

	private String rulescript;

	private String scene;

	private String regCond;

	private Integer status;

	private Integer kindid;

	private Integer unionId;

	private Integer subunionId;

	private Integer maxMatchRegs;

	/**
	 * minRealplayers and maxRealplayers are set independently, and nothing stops min from
	 * exceeding max.
	 */
	private Integer maxRealplayers;

	private Integer minRealplayers;

	private Integer maxFstregIntval;

	private Date startT;

	private Date endT;

	/**
	 * openHour is text while openMinute and openDuration are Integers; the setters keep them
	 * separate and never parse openHour.
	 */
	private String openHour;

	private Integer openMinute;

	private Integer openDuration;

	private Integer is3rdregister;

	private Integer signupfee;

	private Integer isShow;

	/**
	 * isopenReg is a Short, unlike the Integer flags beside it, so callers must pass a Short
	 * value.
	 */
	private Short isopenReg;

	private Integer platformType;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// Trimming stores "  Cup  " as "Cup", and a blank "   " becomes an empty string, not null.
		this.name = name == null ? null : name.trim();
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Date getEffectT() {
		return effectT;
	}

	public void setEffectT(Date effectT) {
		this.effectT = effectT;
	}

	public Date getExpireT() {
		return expireT;
	}

	public void setExpireT(Date expireT) {
		this.expireT = expireT;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark == null ? null : remark.trim();
	}

	public String getRulescript() {
		return rulescript;
	}

	public void setRulescript(String rulescript) {
		this.rulescript = rulescript == null ? null : rulescript.trim();
	}

	public String getScene() {
		return scene;
	}

	public void setScene(String scene) {
		this.scene = scene == null ? null : scene.trim();
	}

	public String getRegCond() {
		return regCond;
	}

	public void setRegCond(String regCond) {
		this.regCond = regCond == null ? null : regCond.trim();
	}



	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getKindid() {
		return kindid;
	}

	public void setKindid(Integer kindid) {
		this.kindid = kindid;
	}

	public Integer getUnionId() {
		return unionId;
	}

	public void setUnionId(Integer unionId) {
		this.unionId = unionId;
	}

	public Integer getSubunionId() {
		return subunionId;
	}

	public void setSubunionId(Integer subunionId) {
		this.subunionId = subunionId;
	}

	public Integer getMaxMatchRegs() {
		return maxMatchRegs;
	}

	public void setMaxMatchRegs(Integer maxMatchRegs) {
		this.maxMatchRegs = maxMatchRegs;
	}

	public Integer getMaxRealplayers() {
		return maxRealplayers;
	}

	public void setMaxRealplayers(Integer maxRealplayers) {
		this.maxRealplayers = maxRealplayers;
	}

	public Integer getMinRealplayers() {
		return minRealplayers;
	}

	public void setMinRealplayers(Integer minRealplayers) {
		this.minRealplayers = minRealplayers;
	}

	public Integer getMaxFstregIntval() {
		return maxFstregIntval;
	}

	public void setMaxFstregIntval(Integer maxFstregIntval) {
		this.maxFstregIntval = maxFstregIntval;
	}

	public Date getStartT() {
		return startT;
	}

	public void setStartT(Date startT) {
		this.startT = startT;
	}

	public Date getEndT() {
		return endT;
	}

	public void setEndT(Date endT) {
		this.endT = endT;
	}

	public String getOpenHour() {
		return openHour;
	}

	public void setOpenHour(String openHour) {
		// openHour is trimmed like the other text fields, so " 20 " is stored as "20".
		this.openHour = openHour == null ? null : openHour.trim();
	}

	public Integer getOpenMinute() {
		return openMinute;
	}

	public void setOpenMinute(Integer openMinute) {
		this.openMinute = openMinute;
	}

	public Integer getOpenDuration() {
		return openDuration;
	}

	public void setOpenDuration(Integer openDuration) {
		this.openDuration = openDuration;
	}

	public Integer getIs3rdregister() {
		return is3rdregister;
	}

	public void setIs3rdregister(Integer is3rdregister) {
		this.is3rdregister = is3rdregister;
	}

	public Integer getSignupfee() {
		return signupfee;
	}

	public void setSignupfee(Integer signupfee) {
		this.signupfee = signupfee;
	}

	/**
	 * The getter getIsShow gives the bean property the name isShow, matching the field name.
	 */
	public Integer getIsShow() {
		return isShow;
	}

	public void setIsShow(Integer isShow) {
		this.isShow = isShow;
	}

	public Short getIsopenReg() {
		return isopenReg;
	}

	public void setIsopenReg(Short isopenReg) {
		this.isopenReg = isopenReg;
	}

	public Integer getPlatformType() {
		return platformType;
	}

	public void setPlatformType(Integer platformType) {
		this.platformType = platformType;
	}
}
