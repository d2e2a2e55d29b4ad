/*
 * Holds a kind id, a server id, an int total and a String count, with plain getters and setters
 * and no logic.
 */
package com.k3k.unplat.entity;

public class Robot {

    private String kindid;
    private String serverid;
    /**
     * A primitive int, so it reads 0 rather than null when never set.
     */
    private int all;
    private String num;

    public int getAll() {
        return all;
    }

    public String getNum() {
        return num;
    }

    public String getKindid() {
        return kindid;
    }

    public String getServerid() {
        return serverid;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setServerid(String serverid) {
        this.serverid = serverid;
    }
}
