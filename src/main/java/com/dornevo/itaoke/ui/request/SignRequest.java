/*
 * Builds the itaoke.app.user.sign request from the user's uid and token. getOther puts both into a
 * map and returns what CountSign.getTempUrl builds from it.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 每日签到，同一天再签会失败。
 */
public class SignRequest extends BaseRequest {
    String uid;
    String token;

    public SignRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        return CountSign.getTempUrl("itaoke.app.user.sign", paramsMap, App.getApp());
    }
}
