/*
 * Pairs a profile with its credentials. UserManager.getCurrentUser fills both halves through the
 * setters: the profile comes from Gson and the credentials from the saved uid and token.
 */
package com.dornevo.itaoke.user.bean;

/**
 * 登录返回的用户：user 为资料，user_token 为 uid 和 token。
 */
public class UserInfoBean {

    private User user;
    private UserToken user_token;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserToken getUser_token() {
        return user_token;
    }

    public void setUser_token(UserToken user_token) {
        this.user_token = user_token;
    }

    /**
     * Has getters only, so the fields are filled by Gson matching field names. Renaming a field
     * stops saved JSON from reaching it.
     */
    public static class User {

        private String nickname;
        private String avatar;
        private String is_agent;
        private String role;
        private String pid;
        /**
         * An int, so a value absent from the JSON reads as 0 rather than null.
         */
        private int auth_status;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIs_agent() {
            return is_agent;
        }

        public String getRole() {
            return role;
        }

        public String getPid() {
            return pid;
        }

        public int getAuth_status() {
            return auth_status;
        }
    }

    /**
     * getCurrentUser creates this from the saved uid and token strings.
     */
    public static class UserToken {

        private String uid;
        private String token;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
