/*
 * Places the same User and UserToken types that UserInfoBean uses directly beside oauth_status and
 * oauth_msg, instead of wrapping them in a UserInfoBean.
 */
package com.dornevo.itaoke.user.response;

import com.dornevo.itaoke.user.bean.UserInfoBean;

/**
 * 第三方登录结果：oauth_status "0" 已登录，"1" 需要绑定手机号，其他时 oauth_msg 为原因。
 */
public class LoginOauthResponse {

    private String oauth_status;
    private String oauth_msg;
    private UserInfoBean.User user;
    private UserInfoBean.UserToken user_token;

    public String getOauth_status() {
        return oauth_status;
    }

    public String getOauth_msg() {
        return oauth_msg;
    }

    public UserInfoBean.User getUser() {
        return user;
    }

    public UserInfoBean.UserToken getUser_token() {
        return user_token;
    }
}
