/*
 * Holds one industry name. toString() returns it, so a picker or list that shows these objects
 * displays the name.
 */
package com.galrinor.play.entity;

/**
 * An industry choice of the DID account.
 */
public class IndustryEntity {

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
