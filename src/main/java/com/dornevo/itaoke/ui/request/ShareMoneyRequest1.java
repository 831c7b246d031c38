/*
 * Builds the itaoke.app.share.money request. The item's url, title, picture URL, pid and num_iid
 * go into a map that CountSign.getTempUrl turns into the string getOther returns.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 生成分享用的短链接和淘口令。
 */
public class ShareMoneyRequest1 extends BaseRequest {
    String url;
    String title;
    String pic_url;
    String pid;
    String num_iid;

    public ShareMoneyRequest1(String url, String title, String pic_url, String pid, String num_iid) {
        this.url = url;
        this.title = title;
        this.pic_url = pic_url;
        this.pid = pid;
        this.num_iid = num_iid;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        // All five values are sent under their field names, even when null.
        paramsMap.put("url", url);
        paramsMap.put("title", title);
        paramsMap.put("pic_url", pic_url);
        paramsMap.put("pid", pid);
        paramsMap.put("num_iid", num_iid);
        return CountSign.getTempUrl("itaoke.app.share.money", paramsMap, App.getApp());
    }
}
