/*
 * Serializable bean for one link entry of a union: where the link opens, its address, a type code,
 * a display name and a sort position. Both argument-taking constructors fill every field except
 * autoId, and only the six-argument one also sets sort. All numeric fields are boxed Integers, so
 * any of them can be null when not supplied.
 */
package com.k3k.unplat.entity.clientconfig;

import java.io.Serializable;

public class UnionTypeUrl implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -3328274797644760974L;
    /**
     * No constructor sets autoId, so it stays null until setAutoId is called.
     */
    private Integer autoId;
    private Integer unionId;
    private String target;//BROWSER:浏览器,VIEW:WebView
    private String urlAddr;
    /**
     * The value is stored as given, with no check that it is one of the listed codes.
     */
    private Integer typeId;//主界面、游戏大厅广告：3， 子界面广告：6, 房间广告 9
    private String name;
    /**
     * sort stays null when the five-argument constructor is used.
     */
    private Integer sort;

    /**
     * Leaves every field null, for callers or frameworks that fill the object through setters.
     */
    public UnionTypeUrl(){}

    /**
     * 构造方法
     * @param unionId 联盟号
     * @param target BROWSER:浏览器,VIEW:WebView
     * @param urlAddr 链接地址
     * @param typeId 主界面、游戏大厅广告：3， 子界面广告：6, 房间广告 9
     * @param name 名称
     */
    public UnionTypeUrl(Integer unionId, String target, String urlAddr,
                        Integer typeId,String name){
       this.unionId = unionId;
       this.target = target;
       this.urlAddr = urlAddr;
       this.typeId = typeId;
       this.name = name;
    }

    /**
     * 构造方法
     * @param unionId 联盟号
     * @param target BROWSER:浏览器,VIEW:WebView
     * @param urlAddr   链接地址
     * @param typeId    主界面、游戏大厅广告：3， 子界面广告：6, 房间广告 9
     * @param name  名称
     * @param sort  广告排序
     */
    public UnionTypeUrl(Integer unionId,String target,String urlAddr,
                        Integer typeId,String name,Integer sort){
        this.unionId = unionId;
        this.target = target;
        this.urlAddr = urlAddr;
        this.typeId = typeId;
        this.name = name;
        this.sort = sort;
    }

    public Integer getAutoId() {
        return autoId;
    }

    public void setAutoId(Integer autoId) {
        this.autoId = autoId;
    }

    public Integer getUnionId() {
        return unionId;
    }

    public void setUnionId(Integer unionId) {
        this.unionId = unionId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrlAddr() {
        return urlAddr;
    }

    public void setUrlAddr(String urlAddr) {
        this.urlAddr = urlAddr;
    }

    public Integer getTypeId() {
        return typeId;
    }

    public void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
