/*
 * Holds a nullable server id and server type with plain accessors. It defines no equals or
 * hashCode, so two instances match only by identity.
 */
package com.k3k.unplat.entity;

public class GameServerKey {
    private Integer serverid;   // 游戏服务器id
    private Integer servertype; // 服务器类型

    public Integer getServerid() {
        return serverid;
    }

    public void setServerid(Integer serverid) {
        this.serverid = serverid;
    }

    public Integer getServertype() {
        return servertype;
    }

    public void setServertype(Integer servertype) {
        this.servertype = servertype;
    }
}
