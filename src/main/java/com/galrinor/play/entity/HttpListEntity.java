/*
 * Generic page wrapper whose items are one list of T; the list stays null until set.
 */
package com.galrinor.play.entity;

import java.util.List;

/**
 * A page of items under "list".
 */
public class HttpListEntity<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
