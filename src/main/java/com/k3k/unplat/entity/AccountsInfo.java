package com.k3k.unplat.entity;

/**
 * A player account row (keyed by userid).
 */
public class AccountsInfo {
    private Long userid;

    public Long getUserid() {
        return userid;
    }

    public void setUserid(Long userid) {
        this.userid = userid;
    }
}
