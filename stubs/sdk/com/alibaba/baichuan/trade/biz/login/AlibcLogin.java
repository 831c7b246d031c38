// Stand-in for the Alibaba Baichuan login SDK (not served by any registry): no Taobao service is here, so showLogin signs in one local stand-in Taobao account, which lets the app's code after a Taobao sign-in run.
package com.alibaba.baichuan.trade.biz.login;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void init(AlibcLoginCallback callback) {
        callback.onSuccess(0);
    }

    public void showLogin(AlibcLoginCallback callback) {
        if (session == null) {
            session = new Session();
            session.userid = UUID.randomUUID().toString();
            session.openId = session.userid;
            session.nick = "淘宝用户";
            session.avatarUrl = "";
        }
        callback.onSuccess(0);
    }

    /**
     * The signed-in Taobao account; null until showLogin.
     */
    public Session getSession() {
        return session;
    }
}
