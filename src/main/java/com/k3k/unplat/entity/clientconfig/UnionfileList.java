/*
 * Serializable bean that pairs a union number and name with two int sequence numbers, one for the
 * list hot file and one for the room hot file. The ints default to 0, so an unset sequence number
 * reads the same as an explicit 0.
 */
package com.k3k.unplat.entity.clientconfig;

import java.io.Serializable;

public class UnionfileList implements Serializable{
    /**
     * Fixed serialization version id; changing it breaks deserialization of previously stored
     * instances.
     */
    private static final long serialVersionUID = -5808358270527630146L;
    //联盟号
    private int unionID;
    //列表热文件序列号
    private int listFileID;
    //房间热文件序列号
    private int roomFileID;
    //联盟名称
    private String unionName;

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public int getUnionID() {
        return unionID;
    }

    public void setUnionID(int unionID) {
        this.unionID = unionID;
    }

    public int getRoomFileID() {
        return roomFileID;
    }

    public void setRoomFileID(int roomFileID) {
        this.roomFileID = roomFileID;
    }

    public int getListFileID() {
        return listFileID;
    }

    public void setListFileID(int listFileID) {
        this.listFileID = listFileID;
    }
}
