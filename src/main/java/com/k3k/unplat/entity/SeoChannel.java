/*
 * Holds one SEO channel record as a mutable bean: an Integer id, a channel name, union and
 * child-union ids, and a creation time. Each value is read and written only through plain getters
 * and setters.
 */
package com.k3k.unplat.entity;

import java.util.Date;

/**
 * SEO渠道。A channel name and a (unionid, childunid) pair each belong to one channel only.
 */
public class SeoChannel {
    private Integer id;

    /**
     * 渠道名称
     */
    private String channelname;

    /**
     * 联盟ID
     */
    private Integer unionid;

    /**
     * 子联盟ID
     */
    private Integer childunid;

    /**
     * 创建时间
     */
    private Date createtime;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getChannelname() {
        return channelname;
    }

    /**
     * Only the name setter changes its input. A null stays null and anything else is trimmed, so "
     * web01 " is stored as "web01"; the other setters keep values exactly as given.
     */
    public void setChannelname(String channelname) {
        this.channelname = channelname == null ? null : channelname.trim();
    }

    public Integer getUnionid() {
        return unionid;
    }

    public void setUnionid(Integer unionid) {
        this.unionid = unionid;
    }

    public Integer getChildunid() {
        return childunid;
    }

    public void setChildunid(Integer childunid) {
        this.childunid = childunid;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }
}
