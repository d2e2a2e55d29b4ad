/*
 * Mutable bean for one record made of a user id, numeric codes, several text fields and two
 * nullable Integer ids. Each getter returns what its setter stored, with no conversion or
 * validation. Primitive and boxed fields are mixed, so callers must check unionid and childunid
 * for null but cannot tell an unset kindid, serverid or regplat from zero.
 */
package com.k3k.unplat.dto;

public class OnlineUserDto {

	private String userid;
	private int kindid;
	private int serverid;
	private String gameDesc;
	private String roomDesc;
	private String collectdate;
	private String machineserial;
	private String clientip;
	/**
	 * score and insurescore are held as text, so any arithmetic or comparison needs the caller to
	 * parse them first; a blank or non-numeric value passes through untouched.
	 */
	private String score;
	private String insurescore;
	private Integer unionid;
	private Integer childunid;
	private int regplat;
	/**
	 * regplatDesc is a separate field that setRegplat does not fill, so the two can disagree
	 * unless the caller sets both; gameDesc and roomDesc likewise stand apart from kindid and
	 * serverid.
	 */
	private String regplatDesc;
	
    
    public String getGameDesc() {
		return gameDesc;
	}

	public void setGameDesc(String gameDesc) {
		this.gameDesc = gameDesc;
	}

	public String getRoomDesc() {
		return roomDesc;
	}

	public void setRoomDesc(String roomDesc) {
		this.roomDesc = roomDesc;
	}

	public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getKindid() {
        return kindid;
    }

    public void setKindid(int kindid) {
        this.kindid = kindid;
    }

    public int getServerid() {
        return serverid;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public String getCollectdate() {
        return collectdate;
    }

    public void setCollectdate(String collectdate) {
        this.collectdate = collectdate;
    }

    public String getMachineserial() {
        return machineserial;
    }

    public void setMachineserial(String machineserial) {
        this.machineserial = machineserial;
    }

    public String getClientip() {
        return clientip;
    }

    public void setClientip(String clientip) {
        this.clientip = clientip;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInsurescore() {
        return insurescore;
    }

    public void setInsurescore(String insurescore) {
        this.insurescore = insurescore;
    }

    public Integer getUnionid() {
        return unionid;
    }

    public void setUnionid(Integer unionid) {
        this.unionid = unionid;
    }

    public Integer getChildunid() {
        return childunid;
    }

    public void setChildunid(Integer childunid) {
        this.childunid = childunid;
    }

    public int getRegplat() {
        return regplat;
    }

    public void setRegplat(int regplat) {
        this.regplat = regplat;
    }

    public String getRegplatDesc() {
        return regplatDesc;
    }

    public void setRegplatDesc(String regplatDesc) {
        this.regplatDesc = regplatDesc;
    }
    
    		
}
