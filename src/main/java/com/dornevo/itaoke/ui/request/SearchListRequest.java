/*
 * Builds the itaoke.app.search.list request from ten string parameters covering page, query, sort,
 * price range, type, shop type, pid, uid and ems. getOther copies each value into a map under its
 * own name and lets CountSign.getTempUrl build the result.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索结果列表，p 为从 1 开始的页码。
 */
public class SearchListRequest extends BaseRequest {
    /**
     * Every parameter is a String, including the page and the prices, so callers convert numbers
     * to text first; for example, the second page is passed as "2".
     */
    String p;
    String q;
    String sort;
    String min_price;
    String max_price;
    String type;
    String shop_type;
    String pid;
    String uid;
    String ems;

    public SearchListRequest(String p, String q, String sort, String min_price, String max_price, String type, String shop_type, String pid, String uid, String ems) {
        this.p = p;
        this.q = q;
        this.sort = sort;
        this.min_price = min_price;
        this.max_price = max_price;
        this.type = type;
        this.shop_type = shop_type;
        this.pid = pid;
        this.uid = uid;
        this.ems = ems;
    }

    @Override
    public String getOther() {
        // Every key is put in even when its value is null, so the map always holds all ten keys.
        Map paramsMap = new HashMap<>();
        paramsMap.put("p", p);
        paramsMap.put("q", q);
        paramsMap.put("sort", sort);
        paramsMap.put("min_price", min_price);
        paramsMap.put("max_price", max_price);
        paramsMap.put("type", type);
        paramsMap.put("shop_type", shop_type);
        paramsMap.put("pid", pid);
        paramsMap.put("uid", uid);
        paramsMap.put("ems", ems);
        return CountSign.getTempUrl("itaoke.app.search.list", paramsMap, App.getApp());
    }
}
