/*
 * Holds one image's path string, which may be a local file path or an uploaded URL.
 */
package com.galrinor.play.entity;

/**
 * A feedback image: local path or uploaded URL.
 */
public class ImageEntity {

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
