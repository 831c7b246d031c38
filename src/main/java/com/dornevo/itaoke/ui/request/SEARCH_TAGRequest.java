package com.dornevo.itaoke.ui.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门搜索词（与 SearchTagRequest 同一接口）。
 */
public class SEARCH_TAGRequest extends BaseRequest {

    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        return CountSign.getTempUrl("itaoke.app.search.tag", paramsMap, App.getApp());
    }
}
