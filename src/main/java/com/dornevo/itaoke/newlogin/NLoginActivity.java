/*
 * The login entry screen offers three routes: invitation-code sign-up, phone-number login, and
 * WeChat authorisation through the social SDK. Launch settings taken from UserManager decide
 * whether WeChat is offered. After authorisation the platform profile is sent to the server. Its
 * oauth status either completes login by saving the user and token, sends the user to the
 * invitation-code screen with the profile as extras, or shows an error. Any child screen that
 * returns RESULT_OK makes this screen finish with RESULT_OK too.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.global.SaveLoginInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.user.response.LoginOauthResponse;
import com.dornevo.itaoke.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.net.utils.Base64;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class NLoginActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_login_enter)
    TextView tvLoginEnter;
    @BindView(R.id.lin_weixin)
    LinearLayout linWeixin;
    @BindView(R.id.lin_call)
    LinearLayout linCall;
    // 登陆参数
    private LaunchResponse launchResponse;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nlogin);
        //添加进依赖注入容器
        ButterKnife.bind(this);
        //  可以从启动类获取登录信息
        launchResponse = UserManager.getManager().getLaunchResponse();
    }

    @OnClick({R.id.iv_back, R.id.tv_login_enter, R.id.lin_weixin, R.id.lin_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_enter:
                Intent intent = new Intent(this, InvitationCodeActivity.class);
                // Request codes 200, 300 and 20 are not told apart in onActivityResult; only the
                // result code matters there.
                startActivityForResult(intent, 200);
                break;
            case R.id.lin_weixin:
                // return rather than break skips the authorisation call when WeChat counts as
                // unavailable.
                if (isNull(SHARE_MEDIA.WEIXIN)) {
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");
                    return;
                }
                // 微信登陆
                loginOauth(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lin_call: {
                Intent toPhoneLogin = new Intent(this, NPhoneLoginActivity.class);
                startActivityForResult(toPhoneLogin, 300);
            }
            break;

        }
    }

    /**
     * 判断 qq 微信是否开通
     */
    public boolean isNull(SHARE_MEDIA share_media) {
        // 为空判断
        if (launchResponse == null) {
            // Without launch settings, every platform counts as unavailable.
            return true;
        }
        //  qq是否开通
        boolean isQq = share_media.equals(SHARE_MEDIA.QQ) && launchResponse.getQq_auth() == null;
        // 微信是否开通
        boolean isWeiXin = share_media.equals(SHARE_MEDIA.WEIXIN) && launchResponse.getWeixin_auth() == null;
        // 其他平台一律视为未开通
        boolean isOther = !share_media.equals(SHARE_MEDIA.QQ) && !share_media.equals(SHARE_MEDIA.WEIXIN);
        // Returns true, meaning unavailable, when the chosen platform's auth settings are null or
        // the platform is neither QQ nor WeChat. For example, WEIXIN with a non-null weixin auth
        // gives false false false, so the result is false and login goes ahead.
        return isQq || isWeiXin || isOther;

    }

    /**
     * 第三方登陆
     *
     * @param sharemedia 微信，QQ，淘宝
     */
    private void loginOauth(final SHARE_MEDIA sharemedia) {
        // The SDK runs authorisation for the given platform and reports back through this
        // listener; only onComplete goes on to the server login.
        UMShareAPI.get(this).getPlatformInfo(this, sharemedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                // 授权开始的回调
                //调用授权之前
                if (share_media.equals(SHARE_MEDIA.WEIXIN) && launchResponse.getWeixin_auth().getApp_key().isEmpty()) {
                    //  微信不支持
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持微信登录哦～");

                }
                // An empty app key only shows a warning toast here; it does not stop the
                // authorisation.
                if (share_media.equals(SHARE_MEDIA.QQ) && launchResponse.getQq_auth().getApp_key().isEmpty()) {
                    //  QQ不支持
                    ToastUtils.showLong(App.getApp(), "亲，暂时不支持QQ登录哦～");
                }

            }

            // The avatar URL is Base64-encoded from its UTF-8 bytes before use, and that encoded
            // form is also what goes to the invitation screen as iconUrl.
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> map) {
                //授权成功的回调
                try {
                    //昵称 name
                    String name = map.get("name");
                    //头像 iconurl
                    String iconUrl = Base64.encodeBase64String(map.get("iconurl").getBytes("UTF-8"));
                    //uid
                    String uid = map.get("uid");
                    //openid
                    String openId = map.get("openid");
                    //微信/qq/微博等平台统一的uid
                    String unionid = map.get("unionid");
                    //登陆平台类型
                    String type;
                    // The type comes from the platform passed to loginOauth, not the one given to
                    // this callback; any platform other than WeChat or QQ becomes "taobao".
                    if (SHARE_MEDIA.WEIXIN.equals(sharemedia)) {
                        type = "weixin";
                    } else if (SHARE_MEDIA.QQ.equals(sharemedia)) {
                        type = "qq";
                    } else {
                        type = "taobao";
                    }

                    // 登陆
                    login(type, name, iconUrl, openId, unionid);

                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset Java always supports, so this branch is not expected to
                    // run; if it did, login would not be attempted and no message would be shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                //授权失败的回调
                Toast.makeText(getApplicationContext(), "亲，授权好像有点问题哦～", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                //授权取消的回调
                Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void login(final String type, final String name, final String iconUrl, final String openId, final String unionId) {
        // Empty strings fill the parameters this screen has no value for.
        UserManager.getManager().loginOauth(type, name, iconUrl, "", openId, unionId, "", "", new CirclesHttpCallBack<LoginOauthResponse>() {
            @Override
            public void onFail(String msgCode, String msgInfo) {
                ToastUtils.showShort(NLoginActivity.this, msgInfo);
            }

            @Override
            public void onSuccess(LoginOauthResponse loginOauthResponse, String dataJson) {
                // Status "0" saves the user and token and closes the screen. Status "1" opens the
                // invitation-code step with the platform profile. Any other status shows the raw
                // response JSON as a toast.
                if ("0".equals(loginOauthResponse.getOauth_status())) {
                    // 登陆成功
                    // 保存登陆数据
                    SaveLoginInfo.save(NLoginActivity.this, loginOauthResponse.getUser());
                    SaveLoginInfo.saveToken(NLoginActivity.this, loginOauthResponse.getUser_token());
                    // finish() here sets no result, so whatever opened this screen receives
                    // RESULT_CANCELED.
                    finish();

                } else if ("1".equals(loginOauthResponse.getOauth_status())) {
                    // 跳转到邀请码界面
                    Intent intent = new Intent(NLoginActivity.this, InvitationCodeActivity.class);
                    //  添加参数
                    intent.putExtra("name", name);
                    intent.putExtra("typeName", type);
                    intent.putExtra("iconUrl", iconUrl);
                    intent.putExtra("unionid", unionId);
                    intent.putExtra("openid", openId);
                    // The result for code 20 arrives in onActivityResult, where a RESULT_OK from
                    // the invitation flow closes this screen as well.
                    startActivityForResult(intent, 20);

                } else {
                    // 登陆失败
                    ToastUtils.showShort(NLoginActivity.this, dataJson);

                }

            }
        });
    }

    /**
     * 子页面返回成功时关闭登录页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts, so success from invitation sign-up, phone login or the
        // post-authorisation invitation step all close this screen with RESULT_OK.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }
}
