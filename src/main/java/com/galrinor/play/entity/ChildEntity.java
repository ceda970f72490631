/*
 * Holds one city's name and its list of districts. toString() returns the name, so a picker wheel
 * that lists these objects shows the city name.
 */
package com.galrinor.play.entity;

import java.util.List;

/**
 * A city of the city picker.
 */
public class ChildEntity {

    private String name;
    private List<ChildThirdEntity> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildThirdEntity> getChild() {
        return child;
    }

    public void setChild(List<ChildThirdEntity> child) {
        this.child = child;
    }

    @Override
    public String toString() {
        return name;
    }
}
