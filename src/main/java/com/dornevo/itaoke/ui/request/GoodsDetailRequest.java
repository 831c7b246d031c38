/*
 * Builds the itaoke.app.goods.detail request from id, num_iid, cat_id and uid. getOther puts the
 * four values into a map and returns what CountSign.getTempUrl builds from that map, the method
 * name and the application context.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品详情：广告页按 id 查，其他按 num_iid 查。
 */
public class GoodsDetailRequest extends BaseRequest {
    String id;
    String num_iid;
    String cat_id;
    String uid;

    public GoodsDetailRequest(String id, String num_iid, String cat_id, String uid) {
        this.id = id;
        this.num_iid = num_iid;
        this.cat_id = cat_id;
        this.uid = uid;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        // Both id and num_iid are put in on every call, so a caller that looks up by one still
        // passes the other, possibly as null.
        paramsMap.put("id", id);
        paramsMap.put("num_iid", num_iid);
        paramsMap.put("cat_id", cat_id);
        paramsMap.put("uid", uid);
        return CountSign.getTempUrl("itaoke.app.goods.detail", paramsMap, App.getApp());
    }
}
