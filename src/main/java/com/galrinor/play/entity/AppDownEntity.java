/*
 * Plain bean of the four values of an install report: device, package name, a long timestamp and
 * uid. Setters do no checks, so unset strings stay null and the timestamp stays 0.
 */
package com.galrinor.play.entity;

/**
 * Install report sent (AES-encrypted JSON) to /app/download.
 */
public class AppDownEntity {

    private String device;
    private String package_name;
    private long timestamp;
    private String uid;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
