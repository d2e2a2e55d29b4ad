/*
 * Serializable row holding regcount, regipcount and regmachinecount for one combination of
 * unionid, dayid and hourid, with plain getters and setters that do no checking.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;

public class Recordregcountbyhour implements Serializable {

    private static final long serialVersionUID = -2028989675960456759L;

	/**
	 * No constructor sets any field, so id and every other value stay null until their setters are
	 * called.
	 */
	private Integer id;

    private Integer regcount;

    private Integer regipcount;

    private Integer regmachinecount;

    /**
     * Nothing here ties regipcount or regmachinecount to regcount; any Integer value, including
     * null or a negative number, is stored as given.
     */
    private Integer unionid;

    private Integer hourid;

    private Integer dayid;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getRegcount() {
        return regcount;
    }

    public void setRegcount(Integer regcount) {
        this.regcount = regcount;
    }

    public Integer getRegipcount() {
        return regipcount;
    }

    public void setRegipcount(Integer regipcount) {
        this.regipcount = regipcount;
    }

    public Integer getRegmachinecount() {
        return regmachinecount;
    }

    public void setRegmachinecount(Integer regmachinecount) {
        this.regmachinecount = regmachinecount;
    }

    public Integer getUnionid() {
        return unionid;
    }

    public void setUnionid(Integer unionid) {
        this.unionid = unionid;
    }

    public Integer getHourid() {
        return hourid;
    }

    public void setHourid(Integer hourid) {
        this.hourid = hourid;
    }

    public Integer getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }
}
