/*
 * Holds the URL of one avatar picture offered by the system.
 */
package com.galrinor.play.entity;

/**
 * A system avatar picture.
 */
public class SystemAvatar {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
