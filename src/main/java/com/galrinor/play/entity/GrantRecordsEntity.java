/*
 * Holds one grant record: its creation time, an int type, the app name, and the user's nickname,
 * id and avatar. Apart from open, the field names keep the response's snake_case keys. Only open
 * is plain local state.
 */
package com.galrinor.play.entity;

/**
 * A DID grant record; open is a local expand flag.
 */
public class GrantRecordsEntity {

    private String created_at;
    /**
     * A raw int code; this class gives it no meaning and does no range check.
     */
    private int type;
    private String app_name;
    private String nickname;
    private String user_id;
    private String avatar;
    /**
     * Starts false, so a newly built record is collapsed until setOpen(true) is called.
     */
    private boolean open;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
