/*
 * Serializable bean for a WeChat share setting of a union, child union and game kind: an image
 * URL, a return URL and a text timestamp. The ids are primitive ints, unlike the String union ids
 * in the other beans, so unset ids read 0 and callers holding String ids must parse them.
 */
package com.k3k.unplat.entity.devcontext;

import java.io.Serializable;

public class WeChatShare implements Serializable {

    /**
     * Fixed serialization version id; changing it breaks deserialization of stored instances.
     */
    private static final long serialVersionUID = 2802438137223047202L;
    private int id;
    private int unid;
    private int childunid;
    private int kindId;
    private String imgUrl;
    private String returnUrl;
    /**
     * A String, so its format is whatever the caller stored; it is not parsed here.
     */
    private String addtime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUnid() {
        return unid;
    }

    public void setUnid(int unid) {
        this.unid = unid;
    }

    public int getChildunid() {
        return childunid;
    }

    public void setChildunid(int childunid) {
        this.childunid = childunid;
    }

    public int getKindId() {
        return kindId;
    }

    public void setKindId(int kindId) {
        this.kindId = kindId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
