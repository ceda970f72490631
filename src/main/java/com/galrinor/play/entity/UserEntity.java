/*
 * Holds the signed-in user's profile: numeric id, phone, code, nickname, avatar, email,
 * description, token and four int flags. The flags are plain ints, not booleans, so readers
 * compare them against the server's values. Unset ints read 0 and unset strings read null.
 */
package com.galrinor.play.entity;

/**
 * The signed-in user; token only in login answers.
 */
public class UserEntity {

    private int id;
    private String tel;
    private String code;
    private String nickname;
    private String avatar;
    private String email;
    private String desc;
    /**
     * Null in every answer except login, so code that merges a later profile into the saved user
     * must keep the earlier token.
     */
    private String token;
    /**
     * This field and the three after it are int flags. A key absent from the answer leaves 0,
     * which cannot be told apart from an explicit 0.
     */
    private int ad_write_did;
    private int is_set_trans_password;
    private int is_certification;
    private int ad_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getAd_write_did() {
        return ad_write_did;
    }

    public void setAd_write_did(int ad_write_did) {
        this.ad_write_did = ad_write_did;
    }

    public int getIs_set_trans_password() {
        return is_set_trans_password;
    }

    public void setIs_set_trans_password(int is_set_trans_password) {
        this.is_set_trans_password = is_set_trans_password;
    }

    public int getIs_certification() {
        return is_certification;
    }

    public void setIs_certification(int is_certification) {
        this.is_certification = is_certification;
    }

    public int getAd_status() {
        return ad_status;
    }

    public void setAd_status(int ad_status) {
        this.ad_status = ad_status;
    }
}
