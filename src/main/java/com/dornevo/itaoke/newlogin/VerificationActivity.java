/*
 * Second registration step. It shows where the SMS code was sent and collects the code in a
 * VerificationView. It then either continues to SetPasswordActivity or, when an openid was passed
 * in, completes a third-party login directly. The next-step button follows the view's listener: it
 * is enabled on a complete code and disabled on further input. A VerificationManager built from
 * the mobile and the resend label gates resending, and a resend tap sends an SMS request only when
 * it allows one. RESULT_OK from either ending propagates back to the previous screen.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.global.SaveLoginInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.LoginOauthResponse;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;
import com.dornevo.itaoke.utils.widgets.VerificationView;

public class VerificationActivity extends BaseActivity {

    /**
     * Request code for SetPasswordActivity; onActivityResult reacts only to this value.
     */
    private static final int REGISTER_SUCCESS = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_reminder)
    TextView tvReminder;
    @BindView(R.id.view_verification)
    VerificationView viewVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;


    /**
     * Created in onCreate, so it exists before any click handler can run.
     */
    private VerificationManager codeManager;
    private String mobile, invitecode, typeName, iconUrl, unionid, openid, name;
    /**
     * Sent as the SMS request type on resend; becomes "oauth" alongside the button relabel when
     * openid is non-empty.
     */
    private String type = "register";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            invitecode = intent.getStringExtra("invitecode");
            tvReminder.setText("验证码已发送至+86 " + mobile);
            name = intent.getStringExtra("name");
            typeName = intent.getStringExtra("typeName");
            iconUrl = intent.getStringExtra("iconUrl");
            unionid = intent.getStringExtra("unionid");
            openid = intent.getStringExtra("openid");
            if (openid != null && !"".equals(openid)) {
                tvNextStep.setText("登录");
                type = "oauth";
            }
        }

        //设置监听
        viewVerification.setOnInputListener(new VerificationView.OnInputListener() {
            @Override
            public void onSucess(String code) {
                // onSucess marks a complete code; any later input calls onInput and disables the
                // button until the code is complete again.
                tvNextStep.setEnabled(true);
            }

            @Override
            public void onInput() {
                tvNextStep.setEnabled(false);
            }


        });
        codeManager = new VerificationManager(this, mobile, tvVerification);
        // The return value is ignored here, because the SMS for this number was already requested
        // by the screen that opened this one.
        codeManager.getVerifyCode(1);

    }

    @OnClick({R.id.iv_back, R.id.tv_next_step, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_next_step://下一步
                nextStep();
                break;
            case R.id.tv_verification: //获取验证码
                getVerifyCode();
                break;
        }
    }

    private void nextStep() {
        String code = viewVerification.getPhoneCode();
        //验证手机号
        if (!RegexUtils.checkMobile(mobile)) {
            ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
        } else if (!code.isEmpty()) { // 验证码由服务端核对
            // The same openid test as in onCreate picks the path. With an openid the code goes
            // straight into the oauth login; otherwise it travels as captcha to the password
            // screen.
            if (openid != null && !"".equals(openid)) {
                wxLogin(invitecode, code);
            } else {
                Intent intent = new Intent(this, SetPasswordActivity.class);
                intent.putExtra("mobile", mobile);
                intent.putExtra("invitecode", invitecode);
                intent.putExtra("captcha", code);
                startActivityForResult(intent, REGISTER_SUCCESS);
            }
        } else {
            ToastUtils.showShort(App.getApp(), "验证码不正确或已经失效，请重新获取！");
        }
    }
    private void wxLogin(String invitecode, String captcha) {
        // Sends the third-party profile from the extras together with the mobile, invite code and
        // typed SMS code.
        UserManager.getManager().loginOauth(typeName, name, iconUrl, mobile, openid, unionid, invitecode, captcha, new CirclesHttpCallBack<LoginOauthResponse>() {
            @Override
            public void onFail(String code, String message) {
                ToastUtils.showShort(VerificationActivity.this, message);
            }

            @Override
            public void onSuccess(LoginOauthResponse loginOauthResponse, String dataJson) {
                // A successful HTTP response can still carry a refusal. Only an oauth_status of
                // "0" stores user and token and finishes; any other value shows oauth_msg and
                // keeps the screen open.
                if ("0".equals(loginOauthResponse.getOauth_status())) {
                    SaveLoginInfo.save(VerificationActivity.this, loginOauthResponse.getUser());
                    SaveLoginInfo.saveToken(VerificationActivity.this, loginOauthResponse.getUser_token());
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(VerificationActivity.this, loginOauthResponse.getOauth_msg());
                }
            }
        });
    }

    private void getVerifyCode() {
        // The manager decides whether a resend is allowed; when it returns false, nothing is sent.
        if (codeManager.getVerifyCode(1)) {
            UserManager.getManager().smsSend("", "", mobile, type, new CirclesHttpCallBack<SmsSendResponse>() {
                @Override
                public void onFail(String code, String message) {
                    ToastUtils.showLong(App.getApp(), "验证码获取失败!");
                }

                @Override
                public void onSuccess(SmsSendResponse smsSendResponse, String dataJson) {
                    ToastUtils.showLong(App.getApp(), smsSendResponse.getMsg());
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the password screen closes this one too, so the success reaches
        // NPhoneNumberActivity.
        if (requestCode == REGISTER_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
