/*
 * Holds an item id, a coupon link and a user id. getOther puts all three into a map and passes it
 * to CountSign.getTempUrl under the itaoke.app.convert method name.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class TatolGoodsRequest extends BaseRequest {
    String num_iid;
    String quan_url;
    String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getQuan_url() {
        return quan_url;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    public TatolGoodsRequest(String id, String quan_url, String uid) {
        this.num_iid = id;
        this.uid = uid;
        // The literal text "undefined" counts as no coupon link, so quan_url stays null and the
        // HashMap gets a null value for that key. setQuan_url does not repeat this check.
        if(!"undefined".equals(quan_url)) {
            this.quan_url = quan_url;
        }
    }

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        paramsMap.put("num_iid", num_iid);
        // The keys num_iid, quan_url and uid are always put into the map, even when their values
        // are null.
        paramsMap.put("quan_url", quan_url);
        paramsMap.put("uid", uid);
        return CountSign.getTempUrl("itaoke.app.convert", paramsMap,App.getApp());
    }
}
