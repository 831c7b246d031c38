/*
 * Returns a message and the new account's UserToken, with no User profile.
 */
package com.dornevo.itaoke.user.response;

import com.dornevo.itaoke.user.bean.UserInfoBean;

public class RegisterResponse {

    private String msg;
    private UserInfoBean.UserToken user_token;

    public String getMsg() {
        return msg;
    }

    public UserInfoBean.UserToken getUser_token() {
        return user_token;
    }
}
