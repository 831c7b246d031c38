/*
 * Runs the SMS-code login screen: the phone and code fields are registered with CheckEditForButton
 * for the login button, the get-code button goes through VerificationManager before a login SMS is
 * requested, and the login button sends the phone and code to UserManager.login. On success the
 * user and token are stored with SaveLoginInfo and the screen closes with RESULT_OK; on failure
 * the server message is toasted.
 */
package com.dornevo.itaoke.newlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.global.SaveLoginInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;

/**
 * 快捷登录：手机号加短信验证码登录（type "sms"，验证码放在密码里），成功后保存用户并返回 RESULT_OK
 */
public class VerificationLoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhoneNumber;
    private EditText etVerification;
    /**
     * Handles the get-code button's checks; onClick asks it before each SMS request.
     */
    private VerificationManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_login);
        etPhoneNumber = findViewById(R.id.et_phone_number);
        etVerification = findViewById(R.id.et_verification);
        TextView tvGetVerification = findViewById(R.id.tv_get_verification);
        TextView tvLoginEnter = findViewById(R.id.tv_login_enter);
        new CheckEditForButton(tvLoginEnter).addEditText(etPhoneNumber, etVerification);
        // Given the phone EditText itself, using the EditText constructor of VerificationManager
        // rather than the one taking a fixed number.
        codeManager = new VerificationManager(this, etPhoneNumber, tvGetVerification);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvGetVerification.setOnClickListener(this);
        tvLoginEnter.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verification: //获取验证码
                // No SMS is requested when getVerifyCode(1) returns false; the request passes two
                // empty strings, the trimmed number and the purpose "login".
                if (codeManager.getVerifyCode(1)) {
                    UserManager.getManager().smsSend("", "", etPhoneNumber.getText().toString().trim(), "login",
                            new CirclesHttpCallBack<SmsSendResponse>() {
                                @Override
                                public void onFail(String code, String message) {
                                    // Failure shows a fixed toast; the server's code and message
                                    // are not shown here.
                                    ToastUtils.showLong(App.getApp(), "验证码获取失败!");
                                }

                                @Override
                                public void onSuccess(SmsSendResponse smsSendResponse, String dataJson) {
                                    ToastUtils.showLong(App.getApp(), smsSendResponse.getMsg());
                                }
                            });
                }
                break;
            case R.id.tv_login_enter: //登录
                login();
                break;
        }
    }

    private void login() {
        String mobile = etPhoneNumber.getText().toString().trim();
        // The typed number is saved as username before the request is sent, so it is stored even
        // when the login fails.
        SpUtils.putString(this, "username", mobile);
        String captcha = etVerification.getText().toString().trim();
        // The arguments follow the password-login order, with "sms" as the type and two empty
        // strings after it.
        UserManager.getManager().login(mobile, captcha, "sms", "", "", new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onFail(String code, String message) {
                ToastUtils.showShort(VerificationLoginActivity.this, message);
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean, String dataJson) {
                // User and token are saved before setResult, so the caller finds a logged-in state
                // when it handles RESULT_OK.
                SaveLoginInfo.save(VerificationLoginActivity.this, userInfoBean.getUser());
                SaveLoginInfo.saveToken(VerificationLoginActivity.this, userInfoBean.getUser_token());
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
