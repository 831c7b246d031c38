/*
 * Builds the itaoke.app.goods.similar request from num_iid and cat_id. getOther passes those two
 * values to CountSign.getTempUrl together with the method name and the application context.
 */
package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情页的推荐商品（tui）和购买动态（dummy）。
 */
public class SdetailsRequest extends BaseRequest {
    String num_iid;
    String cat_id;

    public SdetailsRequest(String num_iid, String cat_id) {
        this.num_iid = num_iid;
        this.cat_id = cat_id;
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        // The only keys sent are num_iid and cat_id; this request carries no user id or token.
        paramsMap.put("num_iid", num_iid);
        paramsMap.put("cat_id", cat_id);
        return CountSign.getTempUrl("itaoke.app.goods.similar", paramsMap, App.getApp());
    }
}
