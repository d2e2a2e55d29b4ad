/*
 * Serializable row of online statistics keyed by dayid and hourid. It holds counts of locked
 * accounts and of room entries in total, average and vip forms, plus a collection timestamp.
 * Values only pass through getters and setters, with no calculation or checking.
 */
package com.k3k.unplat.entity.gamemanage;

import java.io.Serializable;
import java.sql.Timestamp;

public class Recordonlineanalyselog implements Serializable{

	private static final long serialVersionUID = -3325958397226575514L;

	/**
	 * Every counter is a boxed Integer, so an unset value reads as null, and unboxing it into an
	 * int throws NullPointerException.
	 */
	private Integer id;

	private Integer dayid;

    private Integer hourid;

    private Integer lockedaccountcount;

    /**
     * The average fields are Integer and cannot hold a fraction: an average of 7.8 has to be
     * passed in already cut to 7 or rounded to 8.
     */
    private Integer averagelockedaccountcount;

    private Integer viplockedaccountcount;

    private Integer enterroomtotalcount;

    private Integer averageenterroomcount;

    private Integer vipenterroomcount;

    private Timestamp collectdate;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }

    public Integer getHourid() {
        return hourid;
    }

    public void setHourid(Integer hourid) {
        this.hourid = hourid;
    }

    public Integer getLockedaccountcount() {
        return lockedaccountcount;
    }

    public void setLockedaccountcount(Integer lockedaccountcount) {
        this.lockedaccountcount = lockedaccountcount;
    }

    public Integer getAveragelockedaccountcount() {
        return averagelockedaccountcount;
    }

    public void setAveragelockedaccountcount(Integer averagelockedaccountcount) {
        this.averagelockedaccountcount = averagelockedaccountcount;
    }

    public Integer getViplockedaccountcount() {
        return viplockedaccountcount;
    }

    public void setViplockedaccountcount(Integer viplockedaccountcount) {
        this.viplockedaccountcount = viplockedaccountcount;
    }

    public Integer getEnterroomtotalcount() {
        return enterroomtotalcount;
    }

    public void setEnterroomtotalcount(Integer enterroomtotalcount) {
        this.enterroomtotalcount = enterroomtotalcount;
    }

    public Integer getAverageenterroomcount() {
        return averageenterroomcount;
    }

    public void setAverageenterroomcount(Integer averageenterroomcount) {
        this.averageenterroomcount = averageenterroomcount;
    }

    public Integer getVipenterroomcount() {
        return vipenterroomcount;
    }

    public void setVipenterroomcount(Integer vipenterroomcount) {
        this.vipenterroomcount = vipenterroomcount;
    }

    /**
     * This returns the stored Timestamp object itself, and java.sql.Timestamp is mutable, so a
     * caller that modifies it also modifies this record.
     */
    public Timestamp getCollectdate() {
        return collectdate;
    }

    public void setCollectdate(Timestamp collectdate) {
        this.collectdate = collectdate;
    }

}
