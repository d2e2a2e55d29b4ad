/*
 * A bean with only a Long id, which stays null until set.
 */
package com.k3k.unplat.entity;

/**
 * A player right row.
 */
public class AccountsRight {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
