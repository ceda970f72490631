/*
 * Mutable holder for the three STS values that AuthenticationActivity fills from the /tool/sts
 * reply and passes to OssUploader.init; a null instance there means no credentials yet.
 */
package com.galrinor.play.entity;

/**
 * STS credentials for the OSS upload.
 */
public class ALiYunEntity {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String AccessKeySecret) {
        this.AccessKeySecret = AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String SecurityToken) {
        this.SecurityToken = SecurityToken;
    }
}
