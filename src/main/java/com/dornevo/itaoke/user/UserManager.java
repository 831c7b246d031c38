/*
 * Keeps one shared UserManager that rebuilds the logged-in user from values saved through SpUtils
 * and holds the launch configuration that loadLaunch fills in. Every other method builds a request
 * object and passes it, with the caller's callback, to HttpUtil.call. Results come back only
 * through those callbacks. launchResponse is the only state kept in memory.
 */
package com.dornevo.itaoke.user;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.newlogin.InviteCodeBean;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.request.DrawInfoRequest;
import com.dornevo.itaoke.user.request.InvitationRequest;
import com.dornevo.itaoke.user.request.LaunchRequest;
import com.dornevo.itaoke.user.request.LoginOauthRequest;
import com.dornevo.itaoke.user.request.LoginRequest;
import com.dornevo.itaoke.user.request.RegisterRequest;
import com.dornevo.itaoke.user.request.ResetRequest;
import com.dornevo.itaoke.user.request.SmsSendRequest;
import com.dornevo.itaoke.user.request.UserInfoRequest;
import com.dornevo.itaoke.user.response.DrawInfoResponse;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.user.response.LoginOauthResponse;
import com.dornevo.itaoke.user.response.RegisterResponse;
import com.dornevo.itaoke.user.response.ResetResponse;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.SpUtils;
import com.google.gson.Gson;

/**
 * 当前用户、启动配置和账号相关接口。
 */
public class UserManager {
    /**
     * Created on the first getManager call; every later call returns this same object.
     */
    private static UserManager manager;
    /**
     * 启动配置加载前为空配置，读取方不会拿到 null。
     */
    private LaunchResponse launchResponse = new LaunchResponse();

    public static UserManager getManager() {
        if (manager == null) {
            manager = new UserManager();
        }
        return manager;
    }

    /**
     * 已保存 uid 和 token 时返回当前用户，否则为 null（未登录）。
     */
    public UserInfoBean getCurrentUser() {
        // SpUtils returns "" for a missing key, so these isEmpty checks also cover values that
        // were never saved. Both uid and token must be present.
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        if (uid.isEmpty() || token.isEmpty()) {
            return null;
        }
        String user = SpUtils.getString(App.getApp(), "user");
        // A new object is built on every call, so changing it does not change the saved values.
        UserInfoBean userInfoBean = new UserInfoBean();
        // Gson yields null for empty text, so "{}" is parsed instead. A session saved without
        // profile JSON still gives a non-null User whose fields are null and whose auth_status is
        // 0.
        userInfoBean.setUser(new Gson().fromJson(user.isEmpty() ? "{}" : user, UserInfoBean.User.class));
        UserInfoBean.UserToken userToken = new UserInfoBean.UserToken();
        userToken.setUid(uid);
        userToken.setToken(token);
        userInfoBean.setUser_token(userToken);
        return userInfoBean;
    }

    public LaunchResponse getLaunchResponse() {
        return launchResponse;
    }

    /**
     * 启动时加载启动配置；失败时保留空配置。
     */
    public void loadLaunch() {
        HttpUtil.call(new LaunchRequest(), new CirclesHttpCallBack<LaunchResponse>() {
            @Override
            public void onSuccess(LaunchResponse data, String dataJson) {
                // The empty default is replaced only on success. onFail changes nothing, so
                // getLaunchResponse keeps returning the last loaded config, or the empty one.
                launchResponse = data;
            }

            @Override
            public void onFail(String code, String msg) {
            }
        }, false);
    }

    /**
     * 当前用户的推广位 pid（mm_会员_站点_推广位），未登录时为空。
     */
    public static String getPid() {
        return BaseUserInfo.getInstance().getUser_pid();
    }

    public static String getAdzoneid() {
        // Takes the fourth underscore-separated part: "mm_1_2_3" splits into four parts and gives
        // "3". A pid with fewer parts, including "", gives "".
        String[] parts = getPid().split("_");
        return parts.length > 3 ? parts[3] : "";
    }

    /**
     * Results and errors reach the caller only through callBack. This wrapper and the ones below
     * do no checks of their own.
     */
    public void login(String username, String password, String type, String openid, String unionid, CirclesHttpCallBack<UserInfoBean> callBack) {
        HttpUtil.call(new LoginRequest(username, password, type, openid, unionid), callBack);
    }

    public void loginOauth(String type, String name, String iconUrl, String mobile, String openid, String unionid, String invitecode, String captcha, CirclesHttpCallBack<LoginOauthResponse> callBack) {
        HttpUtil.call(new LoginOauthRequest(type, name, iconUrl, mobile, openid, unionid, invitecode, captcha), callBack);
    }

    /**
     * The reply is delivered as a bare User, not wrapped in a UserInfoBean as login's is.
     */
    public void getUserInfo(String uid, String token, CirclesHttpCallBack<UserInfoBean.User> callBack) {
        HttpUtil.call(new UserInfoRequest(uid, token), callBack);
    }

    public void smsSend(String uid, String token, String mobile, String type, CirclesHttpCallBack<SmsSendResponse> callBack) {
        HttpUtil.call(new SmsSendRequest(uid, token, mobile, type), callBack);
    }

    public void register(String mobile, String nickname, String password, String password2, String invitecode, String captcha, CirclesHttpCallBack<RegisterResponse> callBack) {
        HttpUtil.call(new RegisterRequest(mobile, nickname, password, password2, invitecode, captcha), callBack);
    }

    public void reset(String mobile, String captcha, String password, String password2, CirclesHttpCallBack<ResetResponse> callBack) {
        HttpUtil.call(new ResetRequest(mobile, captcha, password, password2), callBack);
    }

    public void drawInfo(String uid, String token, CirclesHttpCallBack<DrawInfoResponse> callBack) {
        HttpUtil.call(new DrawInfoRequest(uid, token), callBack);
    }

    /**
     * 输入邀请码时逐字查询，不显示加载框。
     */
    public void getInvitationInfo(String invitecode, CirclesHttpCallBack<InviteCodeBean> callBack) {
        // Passes false as HttpUtil.call's third argument, as loadLaunch does. The other wrappers
        // use the two-argument form.
        HttpUtil.call(new InvitationRequest(invitecode), callBack, false);
    }
}
