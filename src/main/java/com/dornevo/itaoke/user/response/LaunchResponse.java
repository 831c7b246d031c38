/*
 * Holds the launch settings as strings plus three nested types. UserManager starts from an
 * instance made with the no-argument constructor, where every field is null, and swaps in the
 * loaded instance when loading succeeds.
 */
package com.dornevo.itaoke.user.response;

import com.dornevo.itaoke.ui.bean.ADtypeBean;

/**
 * 启动配置。qq_auth/weixin_auth 为空表示未开通该登录方式；buy_login "1" 购买前需登录。
 */
public class LaunchResponse {

    /**
     * No field has a default, so every getter on the empty starting config returns null until a
     * load succeeds.
     */
    private String tmall_url;
    private String user_protocol;
    private AuthBean qq_auth;
    private AuthBean weixin_auth;
    private String agent_backpic;
    private String agent_adinfo;
    private String invite_user_url;
    private InviteShareBean invite_share;
    private String share_item_url;
    private String tk_appkey;
    private String buy_login;
    private String buy_way;
    private String coupon_showType;

    public String getTmall_url() {
        return tmall_url;
    }

    public String getUser_protocol() {
        return user_protocol;
    }

    public AuthBean getQq_auth() {
        return qq_auth;
    }

    public AuthBean getWeixin_auth() {
        return weixin_auth;
    }

    public String getAgent_backpic() {
        return agent_backpic;
    }

    public String getAgent_adinfo() {
        return agent_adinfo;
    }

    public String getInvite_user_url() {
        return invite_user_url;
    }

    public InviteShareBean getInvite_share() {
        return invite_share;
    }

    public String getShare_item_url() {
        return share_item_url;
    }

    public String getTk_appkey() {
        return tk_appkey;
    }

    public String getBuy_login() {
        return buy_login;
    }

    public String getBuy_way() {
        return buy_way;
    }

    public String getCoupon_showType() {
        return coupon_showType;
    }

    /**
     * Carries one value, app_key, for each third-party login entry, qq_auth and weixin_auth.
     */
    public static class AuthBean {

        private String app_key;

        public String getApp_key() {
            return app_key;
        }
    }

    /**
     * Title and description text for the invite share.
     */
    public static class InviteShareBean {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }

    /**
     * Adds no members to ADtypeBean.
     */
    public static class UserCenterAd extends ADtypeBean {
    }
}
