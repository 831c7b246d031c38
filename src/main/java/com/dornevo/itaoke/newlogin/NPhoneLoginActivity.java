/*
 * Runs a phone-number and password login screen and reports success to its caller through the
 * activity result. The login button is enabled only while both fields have text, and a checkbox
 * switches the password between masked and plain. Before the request is sent, the typed number is
 * saved to preferences. On a successful login the returned user and token are stored and the
 * activity finishes with RESULT_OK. The same happens when the quick-login screen it can open
 * returns RESULT_OK, so the caller sees one outcome from either path.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.EditTextChangeListener;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.global.SaveLoginInfo;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;

public class NPhoneLoginActivity extends BaseActivity {

    /**
     * Request code for the verification-code login screen; onActivityResult reacts only to this
     * value.
     */
    private static final int FAST_LOGIN = 1;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_enter)
    TextView tvLoginEnter;
    @BindView(R.id.cb_password_show)
    CheckBox cbPasswordShow;
    @BindView(R.id.tv_verification_login)
    TextView tvVerificationLogin;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nphone_login);

        ButterKnife.bind(this);
        //定义性控件
        initView();
    }

    private void initView() {

        // CheckEditForButton watches both fields and reports through allHasContent whether all of
        // them have text; the listener copies that flag onto the login button's enabled state.
        CheckEditForButton checkEditForButton = new CheckEditForButton(tvLoginEnter);
        checkEditForButton.addEditText(etPhoneNumber, etPassword);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent) {
                    tvLoginEnter.setEnabled(true);
                } else {
                    tvLoginEnter.setEnabled(false);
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
                // The eye checkbox appears only while the password field has text. INVISIBLE
                // rather than GONE keeps its space in the layout.
                if (s.length() > 0) {
                    cbPasswordShow.setVisibility(View.VISIBLE);
                } else {
                    cbPasswordShow.setVisibility(View.INVISIBLE);
                }
            }
        });
        //监听密码小眼睛的显示与隐藏
        cbPasswordShow.setChecked(true);
        // Checked means masked. setChecked(true) runs before this listener is attached, so that
        // initial state does not fire it.
        cbPasswordShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                etPassword.setTransformationMethod(isChecked ?
                        PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());//true隐藏，false显示
                // Changing the transformation method moves the cursor, so it is put back at the
                // end to keep typing appended.
                etPassword.setSelection(etPassword.length());
            }
        });
    }

    @OnClick({R.id.tv_forget_password, R.id.tv_login_enter, R.id.tv_verification_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_password: //忘记密码
                Intent nForgetPasswordIntent = new Intent(this, NForgetPasswordActivity.class);
                startActivity(nForgetPasswordIntent);
                break;
            case R.id.tv_login_enter: //登录
                loginEnter();
                break;
            case R.id.tv_verification_login: //快捷登录
                Intent verificationLoginIntent = new Intent(this, VerificationLoginActivity.class);
                // Started for a result so that a successful quick login can close this screen too;
                // see onActivityResult.
                startActivityForResult(verificationLoginIntent, FAST_LOGIN);
                break;
        }
    }

    private void loginEnter() {
        // The trimmed number is saved under "username" before the request, so it stays stored even
        // when the login fails.
        String username = etPhoneNumber.getText().toString().trim();
        SpUtils.putString(this, "username", username);
        // The password is trimmed as well, so leading or trailing spaces the user types are not
        // sent.
        String password = etPassword.getText().toString().trim();
        UserManager.getManager().login(username, password, "", "", "", new CirclesHttpCallBack<UserInfoBean>() {
            @Override
            public void onFail(String code, String message) {
                // A failure writes false under "flag_1" and shows the server's message; the screen
                // stays open for another try.
                SpUtils.putBoolean(NPhoneLoginActivity.this, "flag_1", false);
                ToastUtils.showShort(NPhoneLoginActivity.this, message);
            }

            @Override
            public void onSuccess(UserInfoBean userInfoBean, String dataJson) {
                // User and token are saved before setResult and finish, so they are already stored
                // when the caller receives RESULT_OK.
                SaveLoginInfo.save(NPhoneLoginActivity.this, userInfoBean.getUser());
                SaveLoginInfo.saveToken(NPhoneLoginActivity.this, userInfoBean.getUser_token());
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as backing out of quick login, leaves this screen open.
        if (requestCode == FAST_LOGIN && resultCode == RESULT_OK) {

            setResult(RESULT_OK);
            finish();
        }
    }
}
