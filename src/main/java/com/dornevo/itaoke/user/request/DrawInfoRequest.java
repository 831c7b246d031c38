/*
 * Turns a uid and token into the signed query for the itaoke.app.user.drawinfo method through
 * CountSign.getTempUrl.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class DrawInfoRequest extends BaseRequest {
    String uid;
    String token;

    public DrawInfoRequest(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    /**
     * Each call gives a new query with a fresh timestamp and signature, because CountSign stamps
     * the current time.
     */
    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("uid", uid);
        paramsMap.put("token", token);
        return CountSign.getTempUrl("itaoke.app.user.drawinfo", paramsMap, App.getApp());
    }
}
