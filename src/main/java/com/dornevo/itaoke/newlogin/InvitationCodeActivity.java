/*
 * Collects an invitation code for sign-up, either typed or scanned, and looks up the inviter on
 * every change to the text. The inviter's avatar and nickname are shown, and the next-step button
 * is enabled, only when the lookup returns a non-null result. Third-party login values from the
 * launching intent are kept in fields and passed on unchanged, together with the code, to
 * NPhoneNumberActivity. A RESULT_OK from that screen closes this one with RESULT_OK, so the caller
 * also sees success.
 */
package com.dornevo.itaoke.newlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.utils.widgets.RoundImageView;

public class InvitationCodeActivity extends BaseActivity {

    /**
     * Request codes that tell onActivityResult which child screen is reporting back; they only
     * need to differ from each other.
     */
    private static final int REGISTER_SUCCESS = 1;
    private static final int SCAN_SUCCESS = 2;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.et_invitation_code)
    EditText etInvitationCode;
    @BindView(R.id.rel_user_info)
    RelativeLayout relUserInfo;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    //    第三方登陆返回值
    private String name;
    private String typeName;
    private String iconUrl;
    private String unionid;
    private String openid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation_code);
        //添加进依赖注入容器
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // Each extra is null when the screen is opened without third-party data, for example from
        // the plain sign-up entry in NLoginActivity; those nulls are then passed on as they are.
        if (intent != null) {
            name = intent.getStringExtra("name");
            typeName = intent.getStringExtra("typeName");
            iconUrl = intent.getStringExtra("iconUrl");
            unionid = intent.getStringExtra("unionid");
            openid = intent.getStringExtra("openid");
        }
        etInvitationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit fires its own server lookup, including each single keystroke and the
                // setText after a scan, and each reply overwrites the inviter views.
                invitationInfo(s.toString());
            }
        });
    }

    private void invitationInfo(String inviteCode) {
        UserManager.getManager().getInvitationInfo(inviteCode, new CirclesHttpCallBack<InviteCodeBean>() {
            @Override
            public void onFail(String msgCode, String msgInfo) {

                // A failed lookup hides the inviter panel and disables the next step, so the
                // button cannot submit a code whose lookup failed.
                relUserInfo.setVisibility(View.INVISIBLE);
                tvNextStep.setEnabled(false);
            }

            @Override
            public void onSuccess(InviteCodeBean bean, String dataJson) {
                if (bean != null) {
                    relUserInfo.setVisibility(View.VISIBLE);
                    // The avatar is loaded through the application context, falls back to the
                    // default head image on error, and is cached on disk in every form.
                    Glide.with(App.getApp()).load(bean.getAvatar()).asBitmap().error(R.drawable.img_head_default).diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivHead);
                    tvUserName.setText(bean.getNickname());
                    tvNextStep.setEnabled(true);

                } else {
                    relUserInfo.setVisibility(View.INVISIBLE);
                    tvNextStep.setEnabled(false);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_next_step, R.id.iv_scan_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_scan_code:
                //  扫码获取信息
                Intent intent = new Intent(this, ScanCodeActivity.class);
                startActivityForResult(intent, SCAN_SUCCESS);
                break;
            case R.id.tv_next_step:
                //  跳转到下一部
                Intent registerIntent = new Intent(this, NPhoneNumberActivity.class);
                // The code is read from the field at click time, not taken from the last
                // successful lookup.
                registerIntent.putExtra("invitecode", etInvitationCode.getText().toString());
                registerIntent.putExtra("name",name);
                registerIntent.putExtra("typeName",typeName);
                registerIntent.putExtra("iconUrl",iconUrl);
                registerIntent.putExtra("unionid",unionid);
                registerIntent.putExtra("openid",openid);
                startActivityForResult(registerIntent, REGISTER_SUCCESS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the registration screen is passed up; any other result leaves this
        // screen open.
        if (requestCode == REGISTER_SUCCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == SCAN_SUCCESS && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result_string");
            // Setting the text fires afterTextChanged, so the lookup runs once from the watcher
            // and again from the explicit call below; the cursor is then moved to the end of the
            // inserted code.
            etInvitationCode.setText(scanResult + "");
            etInvitationCode.setSelection(scanResult.length());
            invitationInfo(scanResult);

        }

    }
}
