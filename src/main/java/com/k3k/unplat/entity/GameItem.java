/*
 * Plain bean for one game entry: its id and name as Strings, and its sort number and category as
 * Integers, all with unchecked accessors.
 */
package com.k3k.unplat.entity;

public class GameItem {

    private String kindid;//游戏id
    private String gamename;//游戏名称
    /**
     * sortid and gamecategoryid are Integer and read null until set, so unboxing them while
     * sorting throws NullPointerException.
     */
    private Integer sortid;//排序号
    private Integer gamecategoryid;//游戏类别

    public String getKindid() {
        return kindid;
    }

    public void setKindid(String kindid) {
        this.kindid = kindid;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public Integer getSortid() {
        return sortid;
    }

    public void setSortid(Integer sortid) {
        this.sortid = sortid;
    }

    public Integer getGamecategoryid() {
        return gamecategoryid;
    }

    public void setGamecategoryid(Integer gamecategoryid) {
        this.gamecategoryid = gamecategoryid;
    }
}
