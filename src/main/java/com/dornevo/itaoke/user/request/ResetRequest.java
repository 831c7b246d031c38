/*
 * Turns mobile, captcha and both password entries into the signed query for the
 * itaoke.app.user.reset method.
 */
package com.dornevo.itaoke.user.request;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.base.BaseRequest;
import com.dornevo.itaoke.utils.CountSign;

import java.util.HashMap;
import java.util.Map;

public class ResetRequest extends BaseRequest {
    String mobile;
    String captcha;
    String password;
    String password2;

    public ResetRequest(String mobile, String captcha, String password, String password2) {
        this.mobile = mobile;
        this.captcha = captcha;
        this.password = password;
        this.password2 = password2;
    }

    @Override
    public String getOther() {
        // No value is checked or compared here. A null becomes an empty parameter in CountSign,
        // and a fresh timestamp is added on every call.
        Map paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("captcha", captcha);
        paramsMap.put("password", password);
        paramsMap.put("password2", password2);
        return CountSign.getTempUrl("itaoke.app.user.reset", paramsMap, App.getApp());
    }
}
