/*
 * Holds one audience label as a single settable name string.
 */
package com.galrinor.play.entity;

/**
 * An audience label of an app.
 */
public class GradeEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
