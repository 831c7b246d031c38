/*
 * Holds the eight third-party login values and, in getOther, maps each one to a parameter of the
 * itaoke.app.user.oauth method. CountSign then sorts, signs and encodes them.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LoginOauthRequest extends BaseRequest {
    String type;
    String name;
    /**
     * Sent under the key "icon_url". UserManager.loginOauth passes its iconUrl argument into this
     * field.
     */
    String icon_url;
    String mobile;
    String openid;
    String unionid;
    String invitecode;
    String captcha;

    public LoginOauthRequest(String type, String name, String icon_url, String mobile, String openid, String unionid, String invitecode, String captcha) {
        this.type = type;
        this.name = name;
        this.icon_url = icon_url;
        this.mobile = mobile;
        this.openid = openid;
        this.unionid = unionid;
        this.invitecode = invitecode;
        this.captcha = captcha;
    }

    @Override
    public String getOther() {
        // Every field is put even when null. CountSign turns a null into "", so the key is still
        // signed and sent with an empty value.
        Map paramsMap = new HashMap<>();
        paramsMap.put("type", type);
        paramsMap.put("name", name);
        paramsMap.put("icon_url", icon_url);
        paramsMap.put("mobile", mobile);
        paramsMap.put("openid", openid);
        paramsMap.put("unionid", unionid);
        paramsMap.put("invitecode", invitecode);
        paramsMap.put("captcha", captcha);
        return CountSign.getTempUrl("itaoke.app.user.oauth", paramsMap, App.getApp());
    }
}
