/*
 * Runs the login screen. It offers account and password login, WeChat and QQ login through
 * UMShareAPI, and Taobao login through AlibcLogin, plus links to code login, password reset,
 * registration and the user agreement. Password login and each third-party route end in a
 * UserManager request; on success the user, and the token where the reply has one, are stored
 * through SaveLoginInfo and the screen finishes. A third-party reply with status "1" opens
 * NPhoneNumberActivity with request code 20, and a RESULT_OK from it finishes this screen with
 * RESULT_OK. onResume tries to restore a session from the stored uid and token. launchResponse,
 * read once in onCreate, supplies the agreement URL and decides which social logins are offered.
 */
package com.dornevo.itaoke.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.global.SaveLoginInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.newlogin.InvitationCodeActivity;
import com.dornevo.itaoke.newlogin.NPhoneNumberActivity;
import com.dornevo.itaoke.newlogin.VerificationLoginActivity;
import com.dornevo.itaoke.ui.HttpActivity;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.user.response.LoginOauthResponse;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class LoginActivity extends Activity {
    @BindView(R.id.iv_down)
    ImageView iv_down;
    @BindView(R.id.line_layout_login_1)
    LinearLayout line_layout_login_1;
    @BindView(R.id.line_layout_login_2)
    LinearLayout line_layout_login_2;
    @BindView(R.id.iv_up)
    ImageView iv_up;
    @BindView(R.id.et_loginUser)
    EditText et_loginUser;
    @BindView(R.id.et_loginPwd)
    EditText et_loginPwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.tv_login_fast)
    TextView tv_login_fast;
    @BindView(R.id.free_register)
    TextView free_register;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.use_help)
    TextView use_help;
    @BindView(R.id.wechat_login)
    LinearLayout wechat_login;
    @BindView(R.id.qq_login)
    TextView qq_login;
    @BindView(R.id.taobao_login)
    TextView taobao_login;
    @BindView(R.id.login_failed)
    TextView login_failed;

    /**
     * Read once in onCreate. isNull treats a null value as "no social login available".
     */
    private LaunchResponse launchResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Each time the screen is created, "auth_url" is reset to empty and "auth_status" to -1.
        SpUtils.putString(this, "auth_url", "");
        SpUtils.putInt(this, "auth_status", -1);
        launchResponse = UserManager.getManager().getLaunchResponse();
        String s_username = SpUtils.getString(this, "username");
        if (s_username != null) {
            et_loginUser.setText(s_username);
        }

        // The two arrow icons switch between the two login panels, showing one and hiding the
        // other.
        iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                line_layout_login_1.setVisibility(View.GONE);
                line_layout_login_2.setVisibility(View.VISIBLE);
            }
        });
        iv_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                line_layout_login_1.setVisibility(View.VISIBLE);
                line_layout_login_2.setVisibility(View.GONE);
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });

        use_help.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the in-app web page, passing the agreement title and URL as extras.
                startActivity(new Intent().putExtra("title", "用户协议").putExtra("url", launchResponse.getUser_protocol()).setClass(LoginActivity.this, HttpActivity.class));
            }
        });

        tv_login_fast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, VerificationLoginActivity.class);
                startActivity(intent);
            }
        });

        tv_forget_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, FindPasswordActivity.class);
                startActivity(intent);
            }
        });

        free_register.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, InvitationCodeActivity.class);
                startActivity(intent);
            }
        });

        btn_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                String username = et_loginUser.getText().toString().trim();
                SpUtils.putString(LoginActivity.this, "username", username);
                String password = et_loginPwd.getText().toString().trim();
                // The three empty strings fill the remaining arguments of the password login
                // request.
                UserManager.getManager().login(username, password, "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean, String string) {
                        // The user and the token are both saved before finish, so whatever screen
                        // comes back next finds the session already stored.
                        SaveLoginInfo.save(LoginActivity.this, userInfoBean.getUser());
                        SaveLoginInfo.saveToken(LoginActivity.this, userInfoBean.getUser_token());
                        finish();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // Clears the "flag_1" preference; the onResume session check does the same
                        // when it fails.
                        SpUtils.putBoolean(LoginActivity.this, "flag_1", false);
                        ToastUtils.showShort(LoginActivity.this, message);
                    }
                });
            }
        });

        wechat_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // When WeChat is not configured, the user gets a notice and no authorization
                // starts; the QQ button below follows the same pattern.
                if (isNull(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                } else {
                    loginOauth(SHARE_MEDIA.WEIXIN);
                }
            }
        });
        qq_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isNull(SHARE_MEDIA.QQ)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                } else {
                    loginOauth(SHARE_MEDIA.QQ);
                }
            }
        });
        taobao_login.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginTaobao();
            }
        });
    }

    private void loginTaobao() {
        // init only logs its outcome; the login page itself is opened by showLogin whatever init
        // reports.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.init(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int i) {
                Log.e("AAA", "  i : " + i);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e("AAA", i + "  msg : " + s);
            }
        });
        // 显示登录页面,参数是登录成功或失败后的回调对象
        alibcLogin.showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int i) {
                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                // 获取淘宝信息
                Session session = AlibcLogin.getInstance().getSession();
                Log.i("AAA", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                try {
                    // The avatar URL is sent as Base64 of its UTF-8 bytes, the same encoding
                    // loginOauth uses for the icon. openId and userid go into login's openid and
                    // uid parameters, in that order.
                    login("taobao", session.nick, Base64.encodeBase64String(session.avatarUrl.getBytes("UTF-8")), session.openId, session.userid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.d("AAA", code + "   " + msg);
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true, meaning "unsupported", when launchResponse is null, when the matching auth
     * config is null, or for any media other than QQ or WeChat. For example, SHARE_MEDIA.SINA
     * always returns true.
     */
    public boolean isNull(SHARE_MEDIA media) {
        if (launchResponse != null) {
            if (media.equals(SHARE_MEDIA.QQ)) {
                return launchResponse.getQq_auth() == null;
            } else if (media.equals(SHARE_MEDIA.WEIXIN)) {
                return launchResponse.getWeixin_auth() == null;
            }
        }
        return true;
    }

    /**
     * 微信，qq等第三方登录
     */
    private void loginOauth(final SHARE_MEDIA type) {

        // getPlatformInfo runs the platform's authorization and reports the result through this
        // listener.
        UMShareAPI.get(this).getPlatformInfo(LoginActivity.this, type, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // Only shows a notice when the app key is empty; the authorization is not stopped.
                if (share_media.equals(SHARE_MEDIA.WEIXIN) && launchResponse.getWeixin_auth().getApp_key().isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                }
                if (share_media.equals(SHARE_MEDIA.QQ) && launchResponse.getQq_auth().getApp_key().isEmpty()) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                try {
                    String name, typeName, openid, uid, iconUrl;
                    // The profile fields are read from the map under the keys "name", "iconurl",
                    // "uid" and "openid".
                    name = map.get("name");
                    iconUrl = Base64.encodeBase64String(map.get("iconurl").getBytes("UTF-8"));
                    uid = map.get("uid");
                    openid = map.get("openid");
                    // The server type name comes from the outer type parameter, not from
                    // share_media; any platform other than WeChat or QQ is reported as "taobao".
                    if (SHARE_MEDIA.WEIXIN.equals(type)) {
                        typeName = "weixin";
                    } else if (SHARE_MEDIA.QQ.equals(type)) {
                        typeName = "qq";
                    } else {
                        typeName = "taobao";
                    }
                    login(typeName, name, iconUrl, openid, uid);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "亲，授权好像有点问题哦～", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void login(final String typeName, final String name, final String iconUrl, final String openid, final String uid) {
        // The empty strings fill argument slots this screen does not use.
        UserManager.getManager().loginOauth(typeName, name, iconUrl, "", openid, uid, "", "", new CirclesHttpCallBack<LoginOauthResponse>() {
            @Override
            public void onSuccess(LoginOauthResponse loginOauthResponse, String string) {
                // Status "0" means logged in, "1" means a phone number must be bound first, and
                // any other value shows the second callback argument.
                if ("0".equals(loginOauthResponse.getOauth_status())) {//登录成功
                    //保存token和uid
                    SaveLoginInfo.save(LoginActivity.this, loginOauthResponse.getUser());
                    SaveLoginInfo.saveToken(LoginActivity.this, loginOauthResponse.getUser_token());
                    finish();
                } else if ("1".equals(loginOauthResponse.getOauth_status())) {
                    //跳转填写手机号码页面
                    Intent intent = new Intent(LoginActivity.this, NPhoneNumberActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("typeName", typeName);
                    intent.putExtra("iconUrl", iconUrl);
                    // The platform uid is passed under the "unionid" key.
                    intent.putExtra("unionid", uid);
                    intent.putExtra("openid", openid);
                    // Request code 20 is matched in onActivityResult.
                    startActivityForResult(intent, 20);
                } else {
                    //提示服务器返回的信息
                    ToastUtils.showShort(LoginActivity.this, string);
                }
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtils.showShort(LoginActivity.this, message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result forwarded to it so its authorization flow can
        // deliver its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // For example, when the phone-binding screen returns RESULT_OK, the result is passed on to
        // whatever opened this screen and this screen closes.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        // Both the uid and the token must be non-empty, otherwise no session check is made.
        if (!uid.isEmpty() && !token.isEmpty()) {
            UserManager.getManager().getUserInfo(uid, token, new CirclesHttpCallBack<UserInfoBean.User>() {
                @Override
                public void onSuccess(UserInfoBean.User user, String string) {
                    // Only the user is saved here, because the token used for the request is
                    // already stored.
                    SaveLoginInfo.save(LoginActivity.this, user);
                    finish();
                }

                @Override
                public void onFail(String code, String message) {
                    SpUtils.putBoolean(LoginActivity.this, "flag_1", false);
                    // A failed check wipes the stored token and uid, so the next onResume does not
                    // retry with them.
                    SpUtils.putString(App.getApp(), "token", "");
                    SpUtils.putString(App.getApp(), "uid", "");
                }
            });
        }
    }
}
