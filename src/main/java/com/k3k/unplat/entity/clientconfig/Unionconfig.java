/*
 * Serializable bean of per-union client settings: a union number, an app name and ten URL strings
 * (home page, plaza top ad, download, game info, room ad, game ad, shop, pay, match and user
 * center). The no-argument constructor leaves everything null. The eight-argument constructor
 * fills the union number, app name and first seven URLs. The twelve-argument constructor fills
 * every field. Getters and setters read and write the fields directly with no validation, so null
 * or empty strings pass through unchanged.
 */
package com.k3k.unplat.entity.clientconfig;

import java.io.Serializable;

public class Unionconfig implements Serializable {

    /**
     * Fixed serialization version id; changing it breaks deserialization of instances stored with
     * the old value.
     */
    private static final long serialVersionUID = 8236680108002418580L;
    /**
     * Boxed Integer, so unionId is null when the no-argument constructor is used and no setter has
     * run.
     */
    private Integer unionId;
    private String appName;
    private String homePage;
    private String plazaTopAdUrl;
    private String downUrl;
    private String gameInfoUrl;
    private String roomAdUrl;
    private String gameAdUrl;
    /**
     * shopUrl, payUrl, matchUrl and userCenterUrl are set only by the twelve-argument constructor
     * or their own setters.
     */
    private String shopUrl;
    private String payUrl;
    private String matchUrl;
    private String userCenterUrl;

    /**
     * Leaves all twelve fields null, for setter-based population.
     */
    public Unionconfig() {
    }

    /**
     * The last four URL fields stay null with this constructor; use the twelve-argument form or
     * the setters to fill them.
     */
    public Unionconfig(Integer unionId, String appName, String homePage, String plazaTopAdUrl,
                       String downUrl, String gameInfoUrl, String roomAdUrl, String gameAdUrl) {
        this.unionId = unionId;
        this.appName = appName;
        this.homePage = homePage;
        this.plazaTopAdUrl = plazaTopAdUrl;
        this.downUrl = downUrl;
        this.gameInfoUrl = gameInfoUrl;
        this.roomAdUrl = roomAdUrl;
        this.gameAdUrl = gameAdUrl;
    }

    /**
     * Parameters follow field order. Because every URL parameter is a String, two swapped
     * arguments still compile and silently store a URL in the wrong field.
     */
    public Unionconfig(Integer unionId, String appName, String homePage,
                       String plazaTopAdUrl, String downUrl, String gameInfoUrl,
                       String roomAdUrl, String gameAdUrl, String shopUrl,
                       String payUrl, String matchUrl, String userCenterUrl) {
        this.unionId = unionId;
        this.appName = appName;
        this.homePage = homePage;
        this.plazaTopAdUrl = plazaTopAdUrl;
        this.downUrl = downUrl;
        this.gameInfoUrl = gameInfoUrl;
        this.roomAdUrl = roomAdUrl;
        this.gameAdUrl = gameAdUrl;
        this.shopUrl = shopUrl;
        this.payUrl = payUrl;
        this.matchUrl = matchUrl;
        this.userCenterUrl = userCenterUrl;
    }

    /**
     * @return id ，联盟号
     */
    public Integer getUnionId() {
        return unionId;
    }

    public void setUnionId(Integer unionId) {
        this.unionId = unionId;
    }

    /**
     * @return 联盟App名称
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * @return 官网首页
     */
    public String getHomePage() {
        return homePage;
    }

    public void setHomePage(String homePage) {
        this.homePage = homePage;
    }

    /**
     * @return 广场上顶部广告
     */
    public String getPlazaTopAdUrl() {
        return plazaTopAdUrl;
    }

    public void setPlazaTopAdUrl(String plazaTopAdUrl) {
        this.plazaTopAdUrl = plazaTopAdUrl;
    }

    /**
     * @return 联盟下载网站
     */
    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    /**
     * @return 游戏信息
     */
    public String getGameInfoUrl() {
        return gameInfoUrl;
    }

    public void setGameInfoUrl(String gameInfoUrl) {
        this.gameInfoUrl = gameInfoUrl;
    }

    /**
     * @return 房间广告地址
     */
    public String getRoomAdUrl() {
        return roomAdUrl;
    }

    public void setRoomAdUrl(String roomAdUrl) {
        this.roomAdUrl = roomAdUrl;
    }

    /**
     * @return 游戏广告地址
     */
    public String getGameAdUrl() {
        return gameAdUrl;
    }

    public void setGameAdUrl(String gameAdUrl) {
        this.gameAdUrl = gameAdUrl;
    }

    /**
     * @return 商店
     */
    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    /**
     * @return 充值
     */
    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    /**
     * @return 赛事
     */
    public String getMatchUrl() {
        return matchUrl;
    }

    public void setMatchUrl(String matchUrl) {
        this.matchUrl = matchUrl;
    }

    /**
     * @return 用户中心
     */
    public String getUserCenterUrl() {
        return userCenterUrl;
    }

    public void setUserCenterUrl(String userCenterUrl) {
        this.userCenterUrl = userCenterUrl;
    }
}
