/*
 * Builds the itaoke.app.goods.list request from sort, cat_id, page and uid. getOther copies them
 * into a map and returns what CountSign.getTempUrl builds from that map, the method name and the
 * application context.
 */
package com.dornevo.itaoke.user;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类商品列表，p 为从 1 开始的页码。
 */
public class CallAllListRequest extends BaseRequest {
    String sort;
    String cat_id;
    String p;
    String uid;

    public CallAllListRequest(String sort, String cat_id, String p, String uid) {
        this.sort = sort;
        this.cat_id = cat_id;
        this.p = p;
        this.uid = uid;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("sort", sort);
        paramsMap.put("cat_id", cat_id);
        // The page is text, so page 1 is passed as "1".
        paramsMap.put("p", p);
        paramsMap.put("uid", uid);
        return CountSign.getTempUrl("itaoke.app.goods.list", paramsMap, App.getApp());
    }
}
