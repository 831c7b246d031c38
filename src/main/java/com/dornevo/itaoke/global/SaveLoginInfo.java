/*
 * Writes login results through SpUtils as separate key/value entries, so later code can read
 * single values without rebuilding the user object.
 */
package com.dornevo.itaoke.global;

import android.content.Context;

import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.utils.SpUtils;
import com.google.gson.Gson;

/**
 * 保存登录结果：用户资料（及其 role、auth_status）和 uid、token。
 */
public class SaveLoginInfo {

    /**
     * The whole user is stored as Gson JSON under "user". Role and auth_status are also written
     * under their own keys so they can be read without parsing that JSON. user must be non-null.
     */
    public static void save(Context context, UserInfoBean.User user) {
        SpUtils.putString(context, "user", new Gson().toJson(user));
        SpUtils.putString(context, "role", user.getRole());
        SpUtils.putInt(context, "auth_status", user.getAuth_status());
    }

    /**
     * Independent of save(): each call writes only its own keys and never clears the keys written
     * by the other.
     */
    public static void saveToken(Context context, UserInfoBean.UserToken userToken) {
        SpUtils.putString(context, "uid", userToken.getUid());
        SpUtils.putString(context, "token", userToken.getToken());
    }
}
