package com.k3k.unplat.entity;

/**
 * An online-count row of a room.
 */
public class RoomOnlineStatistic {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
