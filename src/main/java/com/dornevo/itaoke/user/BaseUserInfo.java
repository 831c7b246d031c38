/*
 * Gives one shared access point to the stored login values. getUid and getToken read SpUtils on
 * each call, and getUser_pid reads the current user from UserManager.
 */
package com.dornevo.itaoke.user;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.utils.SpUtils;

/**
 * 已保存用户的 uid、token 和 pid；未登录时为 ""。
 */
public class BaseUserInfo {
    /**
     * Created eagerly. It holds no state of its own, since every value is read when it is asked
     * for.
     */
    private static final BaseUserInfo instance = new BaseUserInfo();

    public static BaseUserInfo getInstance() {
        return instance;
    }

    public String getUid() {
        // Not cached, so a newly saved uid is returned on the very next call.
        return SpUtils.getString(App.getApp(), "uid");
    }

    public String getToken() {
        return SpUtils.getString(App.getApp(), "token");
    }

    public String getUser_pid() {
        UserInfoBean user = UserManager.getManager().getCurrentUser();
        // Falls back to "" when there is no current user or its pid is null, so callers can put
        // the result straight into request parameters.
        return user == null || user.getUser().getPid() == null ? "" : user.getUser().getPid();
    }
}
