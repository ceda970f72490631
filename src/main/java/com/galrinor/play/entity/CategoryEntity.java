/*
 * Holds one category tab's numeric id and display name, set through its setters and read through
 * its getters.
 */
package com.galrinor.play.entity;

/**
 * An app category (tab); id 0 is the local hot tab.
 */
public class CategoryEntity {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
