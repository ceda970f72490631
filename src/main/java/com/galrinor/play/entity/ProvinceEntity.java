/*
 * Top level of a three-level picker tree: each province lists its cities (ChildEntity), and each
 * city lists its districts (ChildThirdEntity). The child list stays null until set, so readers
 * must handle a province with no cities.
 */
package com.galrinor.play.entity;

import java.util.List;

/**
 * A province of the city picker (assets/province.json).
 */
public class ProvinceEntity {

    private String name;
    private List<ChildEntity> child;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildEntity> getChild() {
        return child;
    }

    public void setChild(List<ChildEntity> child) {
        this.child = child;
    }

    // The picker wheel shows an item through toString().
    @Override
    public String toString() {
        return name;
    }
}
