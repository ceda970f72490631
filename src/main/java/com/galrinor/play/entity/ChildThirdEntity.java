/*
 * Holds a single district name, which toString() also returns so a picker lists districts by name.
 */
package com.galrinor.play.entity;

/**
 * A district of the city picker.
 */
public class ChildThirdEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
