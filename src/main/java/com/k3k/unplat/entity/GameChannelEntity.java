/*
 * Serializable bean that ties a game to its channel and union identifiers, along with descriptive
 * text, two lobby strings and a maintenance flag. All state is set through plain setters with no
 * checks.
 */
package com.k3k.unplat.entity;

import java.io.Serializable;

public class GameChannelEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets instances serialized earlier be read back after compatible
     * edits. Changing this number makes deserializing those older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 791796884459362175L;

    /**
     * The id fields are primitive ints, so an unset id reads 0 rather than null and cannot be told
     * apart from a real zero id.
     */
    private int id;
    /**
     * 游戏Id
     */
    private int kindId;
    /**
     * 代理 ID
     */
    private int channelId;
    /**
     * 合运 ID
     */
    private int unionId;
    /**
     * 原子合运ID
     */
    private int childunId;
    /**
     * 游戏描述
     */
    private String gameDesc;
    /**
     * 渠道描述
     */
    private String channelDesc;
    /**
     * Both lobby strings are null until set and are independent of each other and of the numeric
     * ids.
     */
    private String lobbyGameAndroid;
    private String lobbyGameIOS;
    /**
     * 是否需要日常维护
     */
    private boolean needPreserve;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getUnionId() {
        return unionId;
    }

    public void setUnionId(int unionId) {
        this.unionId = unionId;
    }

    public int getChildunId() {
        return childunId;
    }

    public void setChildunId(int childunId) {
        this.childunId = childunId;
    }

    public String getGameDesc() {
        return gameDesc;
    }

    public void setGameDesc(String gameDesc) {
        this.gameDesc = gameDesc;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    /**
     * The boolean getter uses the is prefix, so bean tools expose the property as needPreserve; it
     * defaults to false.
     */
    public boolean isNeedPreserve() {
        return needPreserve;
    }

    public void setNeedPreserve(boolean needPreserve) {
        this.needPreserve = needPreserve;
    }

    public String getLobbyGameAndroid() {
        return lobbyGameAndroid;
    }

    public void setLobbyGameAndroid(String lobbyGameAndroid) {
        this.lobbyGameAndroid = lobbyGameAndroid;
    }

    public String getLobbyGameIOS() {
        return lobbyGameIOS;
    }

    public void setLobbyGameIOS(String lobbyGameIOS) {
        this.lobbyGameIOS = lobbyGameIOS;
    }
}
