/*
 * Holds one bank transaction record for a user: the game and room it happened in, the source and
 * target players, the amounts involved with revenue, the balances after it, the client IP and a
 * note. Fields are boxed types, so a value that was never set stays null rather than zero, and it
 * inherits whatever Filter carries. Plain getters and setters move each value in and out with no
 * checks. Only getColDateStr derives anything: it turns collectDate into a display string on first
 * request and keeps that string.
 */
package com.k3k.unplat.entity.user;

import com.k3k.unplat.common.Constants;
import com.k3k.unplat.common.Filter;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 服务端_用户_银行交易记录 实体
 */
public class RecordInsure extends Filter {
    
    /**
     * 自动编号
     */
    private Long insureId;
    
    /**
     * 游戏类型编号
     */
    private Integer kindId;
    
    /**
     * 游戏名称
     */
    private String gameName;
    
    /**
     * 房间编号
     */
    private Integer serverId;
    
    /**
     * 房间名称
     */
    private String roomName;
    
    /**
     * 源用户自动编号
     */
    private Long sourceUserId;
    
    /**
     * 源游戏ID
     */
    private Long sourceGameId;
    
    /**
     * 源玩家帐号
     */
    private String sourceAccounts;
    
    /**
     * 目标用户自动编号
     */
    private Long targetUserId;
    
    /**
     * 目标游戏ID
     */
    private Long targetGameId;
    
    /**
     * 目标玩家帐号
     */
    private String targetAccounts;
    
    /**
     * 游戏币
     */
    private Long insureScore;
    
    /**
     * 交易游戏币
     */
    private Long swapScore;
    
    /**
     * 交易税收
     */
    private Long revenue;
    
    /**
     * 交易类型
     */
    private String tradeType;
    
    /**
     * IP地址
     */
    private String clientIp;
    
    /**
     * 记录时间
     */
    private Date collectDate;
    /**
     * Display form of collectDate. It has no setter and is filled only inside getColDateStr, so it
     * stays null until that getter runs while collectDate is non-null.
     */
    private String colDateStr;
    
    /**
     * 注释
     */
    private String collectNote;
    
    /**
     * 当次游戏币余额
     */
    private Long currentScore;
    
    /**
     * 当次游戏银行币余额
     */
    private Long currentBankScore;
    
    /**
     * 是否生效
     */
    private Boolean enable;
    
    /**
     * 源昵称
     */
    private String sourceNickName;
    
    /**
     * 源联运商ID
     */
    private Integer sourceUnionId;
    
    /**
     * 目标昵称
     */
    private String targetNickName;
    
    /**
     * 目标联运商ID
     */
    private Integer targetUnionId;

    /**
     * Null until setInsureId is called, since the field is a boxed Long with no default.
     */
    public Long getInsureId() {
        return insureId;
    }
    
    public void setInsureId(Long insureId) {
        this.insureId = insureId;
    }
    
    public Integer getKindId() {
        return kindId;
    }
    
    public void setKindId(Integer kindId) {
        this.kindId = kindId;
    }
    
    public String getGameName() {
        return gameName;
    }
    
    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
    
    public String getRoomName() {
        return roomName;
    }
    
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    
    public Integer getServerId() {
        return serverId;
    }
    
    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }
    
    public Long getSourceUserId() {
        return sourceUserId;
    }
    
    public void setSourceUserId(Long sourceUserId) {
        this.sourceUserId = sourceUserId;
    }
    
    public Long getSourceGameId() {
        return sourceGameId;
    }
    
    public void setSourceGameId(Long sourceGameId) {
        this.sourceGameId = sourceGameId;
    }
    
    public String getSourceAccounts() {
        return sourceAccounts;
    }
    
    public void setSourceAccounts(String sourceAccounts) {
        this.sourceAccounts = sourceAccounts;
    }
    
    public Long getTargetUserId() {
        return targetUserId;
    }
    
    public void setTargetUserId(Long targetUserId) {
        this.targetUserId = targetUserId;
    }
    
    public Long getTargetGameId() {
        return targetGameId;
    }
    
    public void setTargetGameId(Long targetGameId) {
        this.targetGameId = targetGameId;
    }
    
    public String getTargetAccounts() {
        return targetAccounts;
    }
    
    public void setTargetAccounts(String targetAccounts) {
        this.targetAccounts = targetAccounts;
    }
    
    /**
     * The setters for insureScore, swapScore and revenue accept any value, including negative or
     * null. Nothing here ties swapScore, revenue and the current balances to each other.
     */
    public Long getInsureScore() {
        return insureScore;
    }
    
    public void setInsureScore(Long insureScore) {
        this.insureScore = insureScore;
    }
    
    public Long getSwapScore() {
        return swapScore;
    }
    
    public void setSwapScore(Long swapScore) {
        this.swapScore = swapScore;
    }
    
    public Long getRevenue() {
        return revenue;
    }
    
    public void setRevenue(Long revenue) {
        this.revenue = revenue;
    }
    
    public String getTradeType() {
        return tradeType;
    }
    
    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
    
    public String getClientIp() {
        return clientIp;
    }
    
    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
    
    /**
     * Returns the stored Date reference itself, so changing the returned object changes this
     * record's time as well.
     */
    public Date getCollectDate() {
        return collectDate;
    }
    
    /**
     * Keeps the caller's Date reference and does not clear colDateStr. Once the display string has
     * been built, a new date set here is not reflected in getColDateStr.
     */
    public void setCollectDate(Date collectDate) {
        this.collectDate = collectDate;
    }
    
    public String getCollectNote() {
        return collectNote;
    }
    
    public void setCollectNote(String collectNote) {
        this.collectNote = collectNote;
    }
    
    public Long getCurrentScore() {
        return currentScore;
    }
    
    public void setCurrentScore(Long currentScore) {
        this.currentScore = currentScore;
    }
    
    public Long getCurrentBankScore() {
        return currentBankScore;
    }
    
    public void setCurrentBankScore(Long currentBankScore) {
        this.currentBankScore = currentBankScore;
    }
    
    /**
     * Returns a Boolean that may be null. Using it directly in an if condition unboxes it and
     * throws NullPointerException when it is unset.
     */
    public Boolean getEnable() {
        return enable;
    }
    
    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
    
    public String getSourceNickName() {
        return sourceNickName;
    }
    
    public void setSourceNickName(String sourceNickName) {
        this.sourceNickName = sourceNickName;
    }
    
    /**
     * Source and target union ids are separate Integers and are not compared or checked against
     * each other here.
     */
    public Integer getSourceUnionId() {
        return sourceUnionId;
    }
    
    public void setSourceUnionId(Integer sourceUnionId) {
        this.sourceUnionId = sourceUnionId;
    }
    
    public String getTargetNickName() {
        return targetNickName;
    }
    
    public void setTargetNickName(String targetNickName) {
        this.targetNickName = targetNickName;
    }
    
    public Integer getTargetUnionId() {
        return targetUnionId;
    }
    
    public void setTargetUnionId(Integer targetUnionId) {
        this.targetUnionId = targetUnionId;
    }
    
    /**
     * Builds the display string lazily and caches it in colDateStr. For example, with collectDate
     * set and colDateStr null, the first call formats the date with Constants.TIME_FORMAT and
     * stores the result. A second call returns the stored string without formatting again, even if
     * setCollectDate has changed the date in between. With collectDate null and nothing cached,
     * the method returns null.
     */
    public String getColDateStr() {
        // StringUtils.isBlank counts null, an empty string and whitespace-only text as blank. The
        // null test on collectDate keeps format from being handed a null date.
        if (StringUtils.isBlank(colDateStr)&&collectDate!=null) {
            colDateStr = Constants.TIME_FORMAT.format(collectDate);
        }
        return colDateStr;
    }
    
}
