/*
 * First step of registration, or of linking a phone to a third-party account. It collects a phone
 * number, requests an SMS code for it, and hands off to VerificationActivity. Extras from the
 * starting intent (invite code and third-party profile fields) are kept in fields and forwarded
 * unchanged. A non-empty openid switches the SMS request type from "register" to "oauth". When the
 * verification screen finishes with RESULT_OK, this activity also finishes with RESULT_OK, passing
 * the result up the chain.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.EditTextChangeListener;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.ui.HttpActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.LaunchResponse;
import com.dornevo.itaoke.user.response.SmsSendResponse;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.ToastUtils;

public class NPhoneNumberActivity extends BaseActivity {

    /**
     * Request code for VerificationActivity; onActivityResult reacts only to this value.
     */
    private static final int REGISTER_SUCCESS = 1;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.lin_agreement)
    LinearLayout linAgreement;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;


    /**
     * Filled from intent extras in onCreate. Any extra that is absent stays null and is forwarded
     * as null.
     */
    private String invitecode, typeName, iconUrl, unionid, openid, name;
    /**
     * Sent as the SMS request type. An openid of "x" turns it into "oauth"; an openid that is null
     * or "" keeps "register".
     */
    private String type = "register";
    private String mobile;
    /**
     * Read once in onCreate; the agreement link opens its user protocol URL in HttpActivity.
     */
    private LaunchResponse launchResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nphone_number);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            invitecode = intent.getStringExtra("invitecode");
            name = intent.getStringExtra("name");
            typeName = intent.getStringExtra("typeName");
            iconUrl = intent.getStringExtra("iconUrl");
            unionid = intent.getStringExtra("unionid");
            openid = intent.getStringExtra("openid");
            if (openid != null && !"".equals(openid)) {
                type = "oauth";
            }
        }

        launchResponse = UserManager.getManager().getLaunchResponse();

        CheckEditForButton checkEditForButton = new CheckEditForButton(tvNextStep);
        // Only the number field is watched, so the next-step button is enabled as soon as it has
        // any text.
        checkEditForButton.addEditText(etPhoneNumber);
        checkEditForButton.setListener(new EditTextChangeListener() {
            @Override
            public void allHasContent(boolean isHasContent) {
                if (isHasContent) {
                    tvNextStep.setEnabled(true);
                } else {
                    tvNextStep.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lin_agreement, R.id.tv_next_step})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_next_step: //下一步
                getVerifyCode();
                break;
            case R.id.lin_agreement://协议
                Intent intent = new Intent(this, HttpActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", launchResponse.getUser_protocol());
                startActivity(intent);
                break;
        }
    }

    private void getVerifyCode() {
        // The raw text is kept in a field so the callback forwards exactly the number the code was
        // requested for.
        mobile = etPhoneNumber.getText().toString();
        UserManager.getManager().smsSend("", "", mobile, type, new CirclesHttpCallBack<SmsSendResponse>() {
            @Override
            public void onFail(String code, String message) {
                ToastUtils.showLong(App.getApp(), "验证码获取失败!");
            }

            @Override
            public void onSuccess(SmsSendResponse smsSendResponse, String dataJson) {
                // The verification screen opens only after the server accepts the SMS request. A
                // failure shows a fixed toast and stays on this screen.
                ToastUtils.showLong(App.getApp(), smsSendResponse.getMsg());
                Intent verificationIntent = new Intent(NPhoneNumberActivity.this, VerificationActivity.class);
                verificationIntent.putExtra("mobile", mobile);
                verificationIntent.putExtra("invitecode", invitecode);
                verificationIntent.putExtra("name", name);
                verificationIntent.putExtra("typeName", typeName);
                verificationIntent.putExtra("iconUrl", iconUrl);
                verificationIntent.putExtra("unionid", unionid);
                verificationIntent.putExtra("openid", openid);
                // Started for a result so that a completed registration or login also unwinds this
                // screen.
                startActivityForResult(verificationIntent, REGISTER_SUCCESS);

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REGISTER_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
