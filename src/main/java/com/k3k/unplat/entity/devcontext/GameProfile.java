/*
 * Serializable bean describing one game room profile: an enable flag, room and game identity, a
 * server id, database connection settings (address, type, port, user, password, name), a game type
 * and a free-form config content string. Three coded fields each have a text partner: shareDb with
 * shareDbText, dbtype with dbTypeText, and gameType with gameTypeText. The class never derives the
 * text from the code, so the code that fills the bean must keep each pair in step. There is only
 * the implicit no-argument constructor, so every field starts null and is set through setters.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

public class GameProfile implements Serializable {
    /**
     * Fixed serialization version id; changing it breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 6679894638217869182L;
    private Integer profileId;
    /**
     * Boolean wrapper, so getEnable can return null, and unboxing that in a condition throws
     * NullPointerException.
     */
    private Boolean enable;
    private String roomName;
    private Integer gameKindId;
    private String gameName;
    private Integer serverId;
    /**
     * Short code whose readable label is kept separately in shareDbText.
     */
    private Short shareDb;
    private String shareDbText;
    private String dbaddr;
    /**
     * Short code whose readable label is kept separately in dbTypeText.
     */
    private Short dbtype;
    private String dbTypeText;
    /**
     * The port is a String, so callers parse it before numeric use, and a non-numeric value is not
     * rejected here.
     */
    private String dbport;
    private String dbuser;
    private String dbpass;
    private String dbname;
    /**
     * Short code whose readable label is kept separately in gameTypeText.
     */
    private Short gameType;
    private String gameTypeText;
    /**
     * Stored as an opaque string; this class does no parsing of it.
     */
    private String configContent;

    public Integer getProfileId() {
        return profileId;
    }

    public void setProfileId(Integer profileId) {
        this.profileId = profileId;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public Integer getGameKindId() {
        return gameKindId;
    }

    public void setGameKindId(Integer gameKindId) {
        this.gameKindId = gameKindId;
    }

    public Integer getServerId() {
        return serverId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    public Short getShareDb() {
        return shareDb;
    }

    public void setShareDb(Short shareDb) {
        this.shareDb = shareDb;
    }

    public String getDbaddr() {
        return dbaddr;
    }

    public void setDbaddr(String dbaddr) {
        this.dbaddr = dbaddr;
    }

    public Short getDbtype() {
        return dbtype;
    }

    public void setDbtype(Short dbtype) {
        this.dbtype = dbtype;
    }

    public String getDbport() {
        return dbport;
    }

    public void setDbport(String dbport) {
        this.dbport = dbport;
    }

    public String getDbuser() {
        return dbuser;
    }

    public void setDbuser(String dbuser) {
        this.dbuser = dbuser;
    }

    public String getDbpass() {
        return dbpass;
    }

    public void setDbpass(String dbpass) {
        this.dbpass = dbpass;
    }

    public String getDbname() {
        return dbname;
    }

    public void setDbname(String dbname) {
        this.dbname = dbname;
    }

    public Short getGameType() {
        return gameType;
    }

    public void setGameType(Short gameType) {
        this.gameType = gameType;
    }

    public String getConfigContent() {
        return configContent;
    }

    public void setConfigContent(String configContent) {
        this.configContent = configContent;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    /**
     * The label is independent of shareDb; setting either one leaves the other unchanged.
     */
    public String getShareDbText() {
        return shareDbText;
    }

    public void setShareDbText(String shareDbText) {
        this.shareDbText = shareDbText;
    }

    public String getDbTypeText() {
        return dbTypeText;
    }

    public void setDbTypeText(String dbTypeText) {
        this.dbTypeText = dbTypeText;
    }

    public String getGameTypeText() {
        return gameTypeText;
    }

    public void setGameTypeText(String gameTypeText) {
        this.gameTypeText = gameTypeText;
    }
}
