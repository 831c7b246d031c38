/*
 * Lets a user reset a forgotten password by phone: the user requests an SMS code, fills in the
 * form, and the form is sent to the server. The code button goes through
 * VerifyCodeManager.getVerifyCode(1) and requests a "reset" SMS only when that call returns true.
 * The confirm button runs commit, which checks the form locally and calls UserManager.reset only
 * when every check passes. A successful reset closes the screen. initTitle sets up the shared
 * title bar and its close icon.
 */
package com.dornevo.itaoke.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.response.ResetResponse;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;
import com.dornevo.itaoke.utils.verifycode.VerifyCodeManager;

public class FindPasswordActivity extends Activity {
    @BindView(R.id.tv_get_verification_code)
    TextView tv_get_verification_code;
    @BindView(R.id.et_input_mobile)
    EditText et_input_mobile;
    @BindView(R.id.et_input_verification_code)
    EditText et_input_verification_code;
    @BindView(R.id.et_input_password)
    EditText et_input_password;
    @BindView(R.id.tv_find_password_ok)
    TextView tv_find_password_ok;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    /**
     * Set from the raw, untrimmed mobile input when an SMS is requested; commit reads and trims
     * the input again into a local of the same name instead of using this field.
     */
    private String mobile;
    private VerifyCodeManager codeManager;
    private String code;

    @BindView(R.id.center_text)
    TextView center_text;
    @BindView(R.id.right_img)
    ImageView right_img;
    @BindView(R.id.left_img)
    ImageView left_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Must follow setContentView, because the bound fields are looked up in the inflated
        // layout; initTitle and the VerifyCodeManager below need them to be non-null.
        ButterKnife.bind(this);
        initTitle();
        // The manager is given the mobile input and the code button, so getVerifyCode can work
        // with both of them.
        codeManager = new VerifyCodeManager(this, et_input_mobile, tv_get_verification_code);
        tv_get_verification_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS is sent only when getVerifyCode returns true; otherwise the click does
                // nothing further here.
                if (codeManager.getVerifyCode(1)) {
                    mobile = et_input_mobile.getText().toString();
                    // Both callbacks only show a toast, so the screen stays open whether or not
                    // the code was sent.
                    UserManager.getManager().smsSend("", "", mobile, "reset", new CirclesHttpCallBack<SmsSendResponse>() {
                        @Override
                        public void onSuccess(SmsSendResponse smsSendResponse, String string) {
                            ToastUtils.showLong(App.getApp(), "发送成功！");
                        }

                        @Override
                        public void onFail(String code, String message) {
                            ToastUtils.showLong(App.getApp(), "验证码获取失败!");
                        }
                    });
                }
            }
        });

        tv_find_password_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    public void commit() {
        // Every field is trimmed, so input made only of spaces counts as empty in the checks
        // below.
        String mobile = et_input_mobile.getText().toString().trim();
        String captcha = et_input_verification_code.getText().toString().trim();
        String password = et_input_password.getText().toString().trim();
        String two_password = et_confirm_password.getText().toString().trim();
        // The checks run in order and only the first failure is reported. For example, a valid
        // mobile, code "1234", password "abc" and confirmation "abd" pass the first two checks and
        // stop at the third, so no request is sent.
        if (!RegexUtils.checkMobile(mobile)) {
            ToastUtils.showLong(App.getApp(), "手机号码格式不正确，请填写正确手机号码！");

        } else if (captcha.isEmpty()) { // 验证码由服务端核对
            ToastUtils.showLong(App.getApp(), "验证码不正确或已经失效，请重新获取！");
        } else if (password.isEmpty() || two_password.isEmpty() || !password.equals(two_password)) {
            ToastUtils.showLong(App.getApp(), "密码不能为空或两次输入密码不一致,请检查！");
        } else {
            // Both password entries are sent, even though they have already been checked to match.
            UserManager.getManager().reset(mobile, captcha, password, two_password, new CirclesHttpCallBack<ResetResponse>() {
                @Override
                public void onSuccess(ResetResponse resetResponse, String string) {
                    // Shows the server's own message, then closes the screen and returns to
                    // whatever opened it, such as the login screen.
                    ToastUtils.showLong(App.getApp(), resetResponse.getMsg());
                    finish();
                }

                @Override
                public void onFail(String code, String message) {
                    // On failure the screen stays open with its input kept, so the user can
                    // correct it and submit again.
                    ToastUtils.showLong(App.getApp(), message);
                }
            });
        }
    }

    public void initTitle() {
        right_img.setVisibility(View.VISIBLE);
        // INVISIBLE hides the left icon but keeps its layout space, so the centred title does not
        // shift.
        left_img.setVisibility(View.INVISIBLE);
        right_img.setImageResource(R.drawable.close);
        center_text.setText("忘记密码");
        right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
