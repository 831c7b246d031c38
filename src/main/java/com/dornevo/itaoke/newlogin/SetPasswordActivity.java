/*
 * Final registration step: takes a password for a number whose SMS code was entered on the
 * previous screen and sends the register request. The mobile, invite code and captcha arrive as
 * extras from VerificationActivity. The confirm button is enabled only while the password field
 * has text, and the mobile is format-checked before any request. On success the returned uid and
 * token go into preferences and the activity finishes with RESULT_OK, which VerificationActivity
 * passes back.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dornevo.itaoke.user.response.RegisterResponse;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Copied from the starting intent. captcha is the SMS code the user typed, handed on for the
     * server to check.
     */
    private String mobile, invitecode, captcha;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            invitecode = intent.getStringExtra("invitecode");
            captcha = intent.getStringExtra("captcha");
        }

        CheckEditForButton checkEditForButton = new CheckEditForButton(tvConfirm);
        // Only the password field is watched, so any non-empty text enables the confirm button.
        checkEditForButton.addEditText(etPassword);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent) {
                    tvConfirm.setEnabled(true);
                } else {
                    tvConfirm.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://关闭
                finish();
                break;
            case R.id.tv_confirm: //确定
                register();
                break;
        }
    }

    private void register() {
        String password = etPassword.getText().toString().trim();
        //验证手机号
        if (!RegexUtils.checkMobile(mobile)) {
            ToastUtils.showShort(App.getApp(), "请输入正确格式的手机号码！");
        } else if (!password.equals(password)) {
            ToastUtils.showShort(App.getApp(), "两次密码输入不一致！");
        } else {
            // The one password field fills both password arguments of register.
            UserManager.getManager().register(mobile, "么有昵称", password, password, invitecode, captcha, new CirclesHttpCallBack<RegisterResponse>() {
                @Override
                public void onFail(String code, String message) {
                    // A failure shows a fixed message and leaves the screen open so the user can
                    // retry.
                    ToastUtils.showLong(App.getApp(), "注册失败");
                }

                @Override
                public void onSuccess(RegisterResponse registerResponse, String dataJson) {
                    ToastUtils.showLong(App.getApp(), registerResponse.getMsg());
                    // uid and token are written directly under "uid" and "token" in preferences,
                    // rather than through SaveLoginInfo as the login screens do.
                    String uid = registerResponse.getUser_token().getUid();
                    String token = registerResponse.getUser_token().getToken();
                    SpUtils.putString(App.getApp(), "token", token);
                    SpUtils.putString(App.getApp(), "uid", uid);
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }
}
