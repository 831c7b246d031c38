/*
 * Turns the six registration values into the signed query for the itaoke.app.user.register method,
 * one parameter per field, through CountSign.getTempUrl.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class RegisterRequest extends BaseRequest {
    String mobile;
    String nickname;
    String password;
    /**
     * Sent next to password unchanged; the two are not compared here.
     */
    String password2;
    String invitecode;
    String captcha;

    public RegisterRequest(String mobile, String nickname, String password, String password2, String invitecode, String captcha) {
        this.mobile = mobile;
        this.nickname = nickname;
        this.password = password;
        this.password2 = password2;
        this.invitecode = invitecode;
        this.captcha = captcha;
    }

    @Override
    public String getOther() {
        // Keys match the field names. Null values are sent as empty strings once CountSign
        // converts them.
        Map paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("nickname", nickname);
        paramsMap.put("password", password);
        paramsMap.put("password2", password2);
        paramsMap.put("invitecode", invitecode);
        paramsMap.put("captcha", captcha);
        return CountSign.getTempUrl("itaoke.app.user.register", paramsMap, App.getApp());
    }
}
