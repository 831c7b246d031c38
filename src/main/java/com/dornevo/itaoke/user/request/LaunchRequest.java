/*
 * Gives BaseRequest the string that CountSign.getTempUrl builds for itaoke.app.launch, using an
 * empty parameter map.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class LaunchRequest extends BaseRequest {
    @Override
    public String getOther() {
        Map paramsMap = new HashMap<>();
        return CountSign.getTempUrl("itaoke.app.launch", paramsMap,App.getApp());
    }
}
