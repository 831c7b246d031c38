/*
 * Collects a delivery address: ButterKnife binds the fields, each clear icon empties its own
 * field, and save checks receiver name, phone number and address in that order. The first failing
 * check shows a toast and keeps the screen open; only when all pass are the values and the ison
 * checkbox state returned with RESULT_OK.
 */
package com.dornevo.itaoke.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.ToastUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;

/**
 * 新增收货地址：保存时检查填写的内容，把地址作为结果返回
 */
public class ScoreNewAddrActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Its checked state is returned as the boolean extra ison.
     */
    @BindView(R.id.cb_score_newaddr_ison)
    CheckBox cb_score_newaddr_ison;
    @BindView(R.id.et_score_newaddr_username)
    EditText et_score_newaddr_username;
    @BindView(R.id.et_score_newaddr_phone)
    EditText et_score_newaddr_phone;
    @BindView(R.id.et_score_newaddr_address)
    EditText et_score_newaddr_address;
    @BindView(R.id.tv_score_addr_save)
    TextView tv_score_addr_save;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_delete_address)
    ImageView iv_delete_address;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.iv_delete_username)
    ImageView iv_delete_username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_new_addr);
        // Must run after setContentView and before the listeners below, since the bound fields are
        // null until then.
        ButterKnife.bind(this);
        iv_back.setOnClickListener(this);
        iv_delete_username.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_address.setOnClickListener(this);
        tv_score_addr_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_username:
                // Clears only the text; no check runs until save.
                et_score_newaddr_username.setText("");
                break;
            case R.id.iv_delete_phone:
                et_score_newaddr_phone.setText("");
                break;
            case R.id.iv_delete_address:
                et_score_newaddr_address.setText("");
                break;
            case R.id.tv_score_addr_save:
                save();
                break;
        }
    }

    private void save() {
        // All three values are trimmed, so input of only spaces counts as empty for the name and
        // address checks.
        String username = et_score_newaddr_username.getText().toString().trim();
        String phone = et_score_newaddr_phone.getText().toString().trim();
        String address = et_score_newaddr_address.getText().toString().trim();
        if (username.isEmpty()) {
            ToastUtils.showShort(this, "请填写收货人！");
        } else if (!RegexUtils.checkMobile(phone)) {
            ToastUtils.showShort(this, "请输入正确格式的手机号码！");
        } else if (address.isEmpty()) {
            ToastUtils.showShort(this, "请填写详细地址！");
        } else {
            // The caller reads username, phone, address and ison from the result Intent; leaving
            // through back keeps the default RESULT_CANCELED.
            setResult(RESULT_OK, new Intent().putExtra("username", username).putExtra("phone", phone)
                    .putExtra("address", address).putExtra("ison", cb_score_newaddr_ison.isChecked()));
            finish();
        }
    }
}
