/*
 * Wraps the five login arguments as parameters of the itaoke.app.user.login method. getOther hands
 * them to CountSign, which adds method, app_key, timestamp and sign.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录。type 为空时 password 是密码，为 "sms" 时是短信验证码。
 */
public class LoginRequest extends BaseRequest {
    String username;
    String password;
    String type;
    String openid;
    String unionid;

    public LoginRequest(String username, String password, String type, String openid, String unionid) {
        this.username = username;
        this.password = password;
        this.type = type;
        this.openid = openid;
        this.unionid = unionid;
    }

    @Override
    public String getOther() {
        // All five keys are always included. A null type, openid or unionid is signed and sent as
        // an empty value.
        Map paramsMap = new HashMap<>();
        paramsMap.put("username", username);
        paramsMap.put("password", password);
        paramsMap.put("type", type);
        paramsMap.put("openid", openid);
        paramsMap.put("unionid", unionid);
        return CountSign.getTempUrl("itaoke.app.user.login", paramsMap, App.getApp());
    }
}
