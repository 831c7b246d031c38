/*
 * Read-only holder for decoded JSON. Without setters, its values can only come from a parser that
 * writes fields directly.
 */
package com.dornevo.itaoke.newlogin;

/**
 * 邀请人的昵称和头像。
 */
public class InviteCodeBean {

    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
