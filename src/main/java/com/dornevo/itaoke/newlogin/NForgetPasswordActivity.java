/*
 * Resets a forgotten password. The user enters a phone number, asks for an SMS code with purpose
 * "reset", types the code and a new password, and submits. The confirm button is enabled only
 * while the phone, password and code fields all have content, as reported by CheckEditForButton.
 * VerificationManager, built from the phone field and the get-code button, decides whether each
 * code request is sent. The server checks the code and performs the reset; on success its message
 * is shown and the screen closes.
 */
package com.dornevo.itaoke.newlogin;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.EditTextChangeListener;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.ResetResponse;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;

public class NForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_get_verification)
    TextView tvGetVerification;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_password_show)
    CheckBox cbPasswordShow;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * 手机号码
     */
    private String mobile;
    /**
     * Created in initView after the views are bound; getVerification asks it before each code
     * request.
     */
    private VerificationManager codeManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nforget_password);
        //注入初始化
        ButterKnife.bind(this);

        initView();

    }

    private void initView() {
        // Watches all three inputs, and the listener below turns the confirm button on or off each
        // time it reports.
        CheckEditForButton checkEdit = new CheckEditForButton(tvConfirm);
        checkEdit.addEditText(etPhoneNumber, etPassword, etVerification);
        checkEdit.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent) {
                    tvConfirm.setEnabled(true);
                } else {

                    tvConfirm.setEnabled(false);

                }
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show-password toggle appears only when the password field has text.
                if (s.length() > 0) {
                    cbPasswordShow.setVisibility(View.VISIBLE);
                } else {
                    cbPasswordShow.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Here checked means masked: checked applies PasswordTransformationMethod and unchecked
        // shows plain text. The box is checked before the listener is set, so this first change
        // does not run the listener.
        cbPasswordShow.setChecked(true);
        cbPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword.setTransformationMethod(isChecked ? PasswordTransformationMethod
                        .getInstance() : HideReturnsTransformationMethod.getInstance());
                // Puts the cursor back at the end of the password after the display mode changes,
                // so typing continues after the last character.
                etPassword.setSelection(etPassword.length());
            }
        });

        codeManager = new VerificationManager(this, etPhoneNumber, tvGetVerification);


    }


    @OnClick({R.id.iv_back, R.id.tv_get_verification, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verification:
                getVerification();
                break;
            case R.id.tv_confirm:
                commit();
        }
    }

    private void getVerification() {
        mobile = etPhoneNumber.getText().toString();
        // A number shorter than 11 characters only produces a warning toast here; getVerifyCode
        // below decides whether the request is sent.
        if (mobile.length() < 11) {
            ToastUtils.showShort(this,"请输入正确的手机号！");

        }
        // The SMS request is sent only when getVerifyCode(1) returns true. It carries purpose
        // "reset" and empty strings for the first two arguments.
        if (codeManager.getVerifyCode(1)) {
            UserManager.getManager().smsSend("", "", mobile, "reset",
                    new CirclesHttpCallBack<SmsSendResponse>() {
                        @Override
                        public void onFail(String msgCode, String msgInfo) {
                            //  发送验证码失败
                            ToastUtils.showLong(App.getApp(), "验证码获取失败!");
                        }

                        @Override
                        public void onSuccess(SmsSendResponse smsSendResponse, String dataJson) {
                            ToastUtils.showLong(App.getApp(), "发送成功！");
                        }
                    });
        }
    }

    public void commit() {
        String mobile = etPhoneNumber.getText().toString().trim();
        String captcha = etVerification.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String two_password = etPassword.getText().toString().trim();

        // The checks run in order and stop at the first failure, so only one message is shown: the
        // phone format via RegexUtils, then a non-empty code, then a non-empty, matching password.
        if (!RegexUtils.checkMobile(mobile)) {
            ToastUtils.showLong(App.getApp(), "手机号码格式不正确，请填写正确手机号码！");

        } else if (captcha.isEmpty()) { // 验证码由服务端核对
            ToastUtils.showLong(App.getApp(), "验证码不正确或已经失效，请重新获取！");
        } else if (password.isEmpty() || two_password.isEmpty() || (!password.equals(two_password))) {
            ToastUtils.showLong(App.getApp(), "密码不能为空或两次输入密码不一致,请检查！");
        } else {
            UserManager.getManager().reset(mobile, captcha, password, two_password,
                    new CirclesHttpCallBack<ResetResponse>() {
                        @Override
                        public void onFail(String msgCode, String msgInfo) {
                            // On failure the server's own message is shown unchanged.
                            ToastUtils.showLong(App.getApp(), msgInfo);
                        }

                        @Override
                        public void onSuccess(ResetResponse resetResponse, String dataJson) {
                            ToastUtils.showLong(App.getApp(), resetResponse.getMsg());
                            // finish() runs without setResult, so the caller receives
                            // RESULT_CANCELED.
                            finish();
                        }
                    });
        }
    }


}
