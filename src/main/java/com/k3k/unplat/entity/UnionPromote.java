/*
 * Bean carrying only a nullable Integer id, with its getter and setter.
 */
package com.k3k.unplat.entity;

/**
 * A union promotion row.
 */
public class UnionPromote {
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
