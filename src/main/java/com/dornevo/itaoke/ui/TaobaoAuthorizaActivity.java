/*
 * Sends the authorization request when the screen opens and again on each retry: authorize resets
 * the indicators and sends a GET to auth_url with the current uid and token. A response or network
 * error ends in showResult, which paints success or failure from the authorized flag and on
 * success sets the activity result.
 */
package com.dornevo.itaoke.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.user.BaseUserInfo;
import com.dornevo.itaoke.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝授权：带上当前用户的 uid、token 请求 auth_url，由服务器记下授权，页面显示授权的状态。
 * 授权成功时返回 authStatus = 1。
 */
public class TaobaoAuthorizaActivity extends AppCompatActivity {
    @BindView(R.id.web_view_back)
    ImageView webViewBack;
    @BindView(R.id.title_bar_root)
    TextView titleBarRoot;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.iv_authorization)
    ImageView ivAuthorization;
    @BindView(R.id.rl_authorizing)
    RelativeLayout rlAuthorizing;
    @BindView(R.id.tv_authorization)
    TextView tvAuthorization;
    @BindView(R.id.tv_authorization_fail)
    TextView tvAuthorizationFail;
    @BindView(R.id.btn_operation)
    TextView btnOperation;
    @BindView(R.id.first_circle)
    ImageView firstCircle;
    @BindView(R.id.second_circle)
    ImageView secondCircle;
    @BindView(R.id.third_circle)
    ImageView thirdCircle;

    /**
     * Changed only by a response whose code is "200", where it becomes auth_status == 0; network
     * errors and other codes leave its last value.
     */
    private boolean authorized;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taobao_authoriza);
        ButterKnife.bind(this);
        authorize();
    }

    /**
     * 三个圆点依次亮起：请求已发出、收到应答、授权成功
     */
    private void authorize() {
        // Resets the first two dots for a new attempt; the third is set only by showResult.
        firstCircle.setSelected(true);
        secondCircle.setSelected(false);
        tvAuthorization.setText("正在授权…");
        tvAuthorizationFail.setVisibility(View.GONE);
        btnOperation.setVisibility(View.GONE);
        // appendQueryParameter encodes uid and token and keeps any query auth_url already has.
        String url = Uri.parse(getIntent().getStringExtra("auth_url")).buildUpon()
                .appendQueryParameter("uid", BaseUserInfo.getInstance().getUid())
                .appendQueryParameter("token", BaseUserInfo.getInstance().getToken()).toString();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showResult("网络不给力，请稍后重试");
            }

            @Override
            public void onResponse(String response, int id) {
                // Any response, whatever its content, lights the second dot; a network error
                // leaves it off.
                secondCircle.setSelected(true);
                try {
                    JSONObject object = new JSONObject(response);
                    if ("200".equals(object.getString("code"))) {
                        // The status is stored under auth_status whatever its value, but only 0
                        // counts as authorized: "0" sets authorized, "1" leaves the page in the
                        // failed state.
                        int status = Integer.parseInt(object.getJSONObject("data").getString("auth_status"));
                        SpUtils.putInt(TaobaoAuthorizaActivity.this, "auth_status", status);
                        authorized = status == 0;
                    }
                    // The server message is passed on for every parsed response; on success the
                    // label showing it stays hidden.
                    showResult(object.getString("msg"));
                } catch (JSONException e) {
                    showResult(e.getMessage());
                }
            }
        });
    }

    private void showResult(String msg) {
        thirdCircle.setSelected(authorized);
        ivAuthorization.setSelected(authorized);
        tvAuthorization.setText(authorized ? "授权成功" : "授权失败");
        tvAuthorizationFail.setText(msg);
        tvAuthorizationFail.setVisibility(authorized ? View.GONE : View.VISIBLE);
        btnOperation.setText(authorized ? "完成" : "重新授权");
        btnOperation.setVisibility(View.VISIBLE);
        if (authorized) {
            // A successful attempt reports authStatus 1 to the caller; a failed one leaves the
            // result unset.
            setResult(RESULT_OK, new Intent().putExtra("authStatus", 1));
        }
    }

    @OnClick({R.id.web_view_back, R.id.btn_operation})
    public void onViewClicked(View view) {
        // Back always closes; the operation button retries only while not authorized, and after
        // success it finishes with the result already set.
        if (view.getId() == R.id.btn_operation && !authorized) {
            authorize();
        } else {
            finish();
        }
    }
}
