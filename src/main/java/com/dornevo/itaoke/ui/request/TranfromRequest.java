/*
 * Builds the itaoke.app.tranform request. The url, pid, uid and shop_type go into a map that
 * CountSign.getTempUrl turns into the string getOther returns.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 把商品链接转成带用户 pid 的推广链接（click_url、app_click_url）。
 */
public class TranfromRequest extends BaseRequest {
    String url;
    String pid;
    String uid;
    String shop_type;

    public TranfromRequest(String url, String pid, String uid, String shop_type) {
        this.url = url;
        this.pid = pid;
        this.uid = uid;
        this.shop_type = shop_type;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("url", url);
        // pid is sent as given, so a caller passing BaseUserInfo's getUser_pid sends "" when no
        // pid is known.
        paramsMap.put("pid", pid);
        paramsMap.put("uid", uid);
        paramsMap.put("shop_type", shop_type);
        return CountSign.getTempUrl("itaoke.app.tranform", paramsMap, App.getApp());
    }
}
