/*
 * Holds one invitation record: the invited phone number and its creation time, both kept as raw
 * strings.
 */
package com.galrinor.play.entity;

/**
 * An invited user: tel and when.
 */
public class InvitationEntity {

    private String tel;
    private String created_at;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
