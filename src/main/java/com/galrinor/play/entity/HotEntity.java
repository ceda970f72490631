/*
 * Holds one hot search word as a single settable name string.
 */
package com.galrinor.play.entity;

/**
 * A hot search word.
 */
public class HotEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
