/*
 * Builds the itaoke.app.foot.add request. The four constructor values go into a parameter map, and
 * CountSign.getTempUrl combines that map with the method name and the application context to
 * produce the string getOther returns.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录足迹，data 为商品 JSON 的 Base64。
 */
public class AddFootRequest extends BaseRequest {
    String uid;
    String token;
    String type;
    String data;

    public AddFootRequest(String uid, String token, String type, String data) {
        this.uid = uid;
        this.token = token;
        this.type = type;
        this.data = data;
    }

    @Override
    public String getOther() {
        // Raw Map type, so values are not type-checked; a null field is still put in under its
        // key.
        Map paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        paramsMap.put("type", type);
        paramsMap.put("data", data);
        return CountSign.getTempUrl("itaoke.app.foot.add", paramsMap, App.getApp());
    }
}
