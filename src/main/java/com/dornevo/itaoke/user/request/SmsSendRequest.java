/*
 * Turns uid, token, mobile and type into the signed query for the itaoke.app.sms.send method, one
 * parameter per field.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 发送短信验证码，type 为 register、oauth 或 reset；uid/token 为已登录用户时给出。
 */
public class SmsSendRequest extends BaseRequest {
    String uid;
    String token;
    String mobile;
    String type;

    public SmsSendRequest(String uid, String token, String mobile, String type) {
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    public String getOther() {
        // uid and token are always put. When they are null, CountSign sends them as empty values,
        // so the same request works with or without a login.
        Map paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        paramsMap.put("mobile", mobile);
        paramsMap.put("type", type);
        return CountSign.getTempUrl("itaoke.app.sms.send", paramsMap, App.getApp());
    }
}
