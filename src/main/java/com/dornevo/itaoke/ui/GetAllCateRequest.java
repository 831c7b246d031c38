/*
 * Builds the all-categories request: method itaoke.app.cate.all with an empty parameter map,
 * passed through CountSign.getTempUrl.
 */
package com.dornevo.itaoke.ui;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部分类。
 */
public class GetAllCateRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        return CountSign.getTempUrl("itaoke.app.cate.all", paramsMap, App.getApp());
    }
}
