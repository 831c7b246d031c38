/*
 * Shows the user's earnings report and links to the cash withdrawal screen. Report fields are
 * bound by ButterKnife, and the header back button and title are looked up by hand. init then
 * requests the statement using the uid and token kept in shared preferences. On success each
 * response value is copied into its text view, with "￥" added in front of the money amounts.
 * ButterKnife.bind has to run before init, because init sets a click listener on a bound view.
 */
package com.dornevo.itaoke.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.ui.request.StatementRequest;
import com.dornevo.itaoke.ui.response.StatementResponse;
import com.dornevo.itaoke.utils.SpUtils;

public class StatementActivity extends AppCompatActivity implements View.OnClickListener {
    View left_img;
    TextView center_text;

    /**
     * Bound fields must not be private, because the generated binding class assigns them directly.
     */
    @BindView(R.id.tv_report_balance)
    TextView tv_report_balance;
    @BindView(R.id.tv_report_cumulative_income)
    TextView tv_report_cumulative_income;
    @BindView(R.id.tv_report_estimate_now)
    TextView tv_report_estimate_now;
    @BindView(R.id.tv_report_estimate_yamout)
    TextView tv_report_estimate_yamout;
    @BindView(R.id.tv_report_fans_payment_count)
    TextView tv_report_fans_payment_count;
    @BindView(R.id.tv_report_fans_yamout)
    TextView tv_report_fans_yamout;
    @BindView(R.id.tv_report_self_payment_count)
    TextView tv_report_self_payment_count;
    @BindView(R.id.tv_report_self_yamout)
    TextView tv_report_self_yamout;
    @BindView(R.id.tv_report_settlement_income)
    TextView tv_report_settlement_income;
    @BindView(R.id.tv_report_take_cash)
    TextView tv_report_take_cash;
    @BindView(R.id.tv_report_today_payment_count)
    TextView tv_report_today_payment_count;
    @BindView(R.id.tv_report_tv_report_fansi_payment_count)
    TextView tv_report_tv_report_fansi_payment_count;
    @BindView(R.id.tv_report_today_ycount)
    TextView tv_report_today_ycount;
    @BindView(R.id.tv_report_yesterday_payment_count)
    TextView tv_report_yesterday_payment_count;
    @BindView(R.id.tv_report_yesterday_fans_count)
    TextView tv_report_yesterday_fans_count;
    @BindView(R.id.tv_report_yesterday_ycount)
    TextView tv_report_yesterday_ycount;
    /**
     * Holds the last successful response; it is only assigned in the success callback.
     */
    StatementResponse statementResponse;

    int fontSize1 = 14;
    int fontSize2 = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statement);
        ButterKnife.bind(this);
        // bindViews must come before init, since init uses left_img and center_text right away.
        bindViews();
        init();
    }

    private void bindViews() {
        left_img = findViewById(R.id.left_img);
        center_text = findViewById(R.id.center_text);
    }

    private void init() {
        left_img.setVisibility(View.VISIBLE);
        left_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        center_text.setText("收益报表");
        tv_report_take_cash.setOnClickListener(this);

        // uid and token are read from preferences, not from the user manager, and are passed on as
        // stored.
        String uid = SpUtils.getString(App.getApp(), "uid");
        String token = SpUtils.getString(App.getApp(), "token");
        HttpUtil.call(new StatementRequest(uid, token), new CirclesHttpCallBack<StatementResponse>() {
            @Override
            public void onFail(String code, String message) {
                // A failure is only logged, so the views keep whatever text the layout gives them.
                Log.d("AAA", message);
            }

            @Override
            public void onSuccess(StatementResponse response, String dataJson) {
                statementResponse = response;
                tv_report_balance.setText(response.getUser_money());
                tv_report_cumulative_income.setText("累计结算收益：" + response.getUser_income());
                // The views get values by the code below, not by their names: estimate_now shows
                // last month's yamout, settlement_income shows last month's amout, and
                // estimate_yamout shows this month's yamout.
                tv_report_estimate_now.setText("￥" + response.getLast_month_yamout());
                tv_report_settlement_income.setText("￥" + response.getLast_month_amout());
                tv_report_estimate_yamout.setText("￥" + response.getThis_month_yamout());
                // Counts and some totals are set without a currency sign; money amounts get "￥" in
                // front, e.g. a today_ycount of "8.20" shows "￥8.20".
                tv_report_today_payment_count.setText(response.getToday_pay_money());
                tv_report_tv_report_fansi_payment_count.setText(response.getToday_fans_count());
                tv_report_today_ycount.setText("￥" + response.getToday_ycount());
                tv_report_yesterday_payment_count.setText(response.getYesterday_pay_money());
                tv_report_yesterday_fans_count.setText(response.getYesterday_fans_count());
                tv_report_yesterday_ycount.setText("￥" + response.getYesterday_ycount());
                tv_report_self_payment_count.setText(response.getSelf_payment_count());
                tv_report_self_yamout.setText("￥" + response.getSelf_yamout());
                tv_report_fans_payment_count.setText(response.getFans_payment_count());
                tv_report_fans_yamout.setText("￥" + response.getFans_yamout());
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the take-cash view registers this activity as its listener, so that id is the only
        // case handled.
        switch (view.getId()) {
            case R.id.tv_report_take_cash:
                startActivity(new Intent().setClass(StatementActivity.this, AvaiableRebateActivity.class));
                break;
        }
    }
}
