package com.k3k.unplat.entity;

/**
 * A game server row; its key (serverid, servertype) is GameServerKey.
 */
public class GameServer extends GameServerKey {
    private Integer kindid; // 游戏id

    public Integer getKindid() {
        return kindid;
    }

    public void setKindid(Integer kindid) {
        this.kindid = kindid;
    }
}
