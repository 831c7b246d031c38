/*
 * Shows the user's withdrawable rebate balance and lets the user go on to withdraw it or view
 * account details. onCreate binds the views and sets up the money tab, then starts an asynchronous
 * drawInfo request using the uid and token kept in SpUtils. The response replaces drawInfo, shows
 * the time row if a time is present, and fills in the amounts. The isCredit flag decides whether
 * the withdraw screen opens for money (type "0") or for 集分宝 (type "1"), along with the hint text
 * it gets.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.user.UserDrawActivity;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.response.DrawInfoResponse;
import com.dornevo.itaoke.utils.SpUtils;

public class AvaiableRebateActivity extends Activity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_num)
    TextView  tv_num;
    @BindView(R.id.tv_credit)
    TextView  tv_credit;
    @BindView(R.id.tv_money)
    TextView  tv_money;
    @BindView(R.id.tv_credit_des)
    TextView tv_credit_des;
    @BindView(R.id.tv_credit_draw_num)
    TextView tv_credit_draw_num;
    @BindView(R.id.tv_credit_can_draw_num)
    TextView tv_credit_can_draw_num;
    @BindView(R.id.tv_credit_wait_num)
    TextView tv_credit_wait_num;
    @BindView(R.id.tv_credit_draw)
    TextView  tv_credit_draw;
    @BindView(R.id.tv_credit_can_draw)
    TextView  tv_credit_can_draw;
    @BindView(R.id.tv_credit_wait)
    TextView tv_credit_wait;
    @BindView(R.id.tv_notes)
    TextView   tv_notes;
    @BindView(R.id.tv_notes_num)
    TextView  tv_notes_num;
    @BindView(R.id.tv_account_detail)
    TextView  tv_account_detail;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_draw)
    TextView tv_draw;

    /**
     * False shows money; with it false, the withdraw button opens UserDrawActivity with type "0".
     */
    private boolean isCredit;
    private DrawInfoResponse drawInfo;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avaiable_rebate);
        ButterKnife.bind(this);
        isCredit = false;
        // Starts with an empty response, so the handlers below have an object to read before the
        // request returns.
        drawInfo = new DrawInfoResponse();
        // initView sends the request and styles the money tab; the amounts only show once the
        // response arrives.
        initView();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AvaiableRebateActivity.this.finish();
            }
        });
        tv_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCredit = false;
                showMoney();
                showMoneyNum(drawInfo);
            }
        });
        tv_draw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvaiableRebateActivity.this, UserDrawActivity.class);
                // For money the hint is the balance plus "元。"; a balance of "12.5" gives "12.5元。".
                if (!isCredit){
                    intent.putExtra("type","0");
                    intent.putExtra("hint",drawInfo.getMoney()+"元。");
                }else{
                    intent.putExtra("type","1");
                    intent.putExtra("hint",drawInfo.getJifenbao()+"集分宝。");
                }
                startActivity(intent);
            }
        });
        tv_account_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AvaiableRebateActivity.this, AccountDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    public void initView(){
        initData();
        isCredit = false;
        showMoney();

    }
    /**
     * A null response leaves every amount as it was.
     */
    public void showMoneyNum(DrawInfoResponse drawInfoResponse){
        if (drawInfoResponse != null) {
            // The money balance goes into both the headline number and the can-withdraw row.
            tv_num.setText(drawInfoResponse.getMoney());
            tv_credit_draw_num.setText(drawInfoResponse.getIng_rmb());
            tv_credit_can_draw_num.setText(drawInfoResponse.getMoney());
            tv_credit_wait_num.setText(drawInfoResponse.getDai_rmb());
            tv_notes_num.setText(drawInfoResponse.getMin_rmb()+"元。");
        }
    }
    /**
     * Makes the money tab look active (white text on a red background) and the credit tab inactive
     * (red text, background cleared with 0). It also sets every label to its money wording.
     */
    public void showMoney(){
        isCredit = false;
        tv_money.setTextColor(Color.WHITE);
        tv_money.setBackgroundResource(R.drawable.bg_button_red_right);
        tv_credit.setTextColor(Color.RED);
        tv_credit.setBackgroundColor(0);
        tv_credit_des.setText(R.string.money);
        tv_credit_draw.setText(R.string.money_draw);
        tv_credit_can_draw.setText(R.string.money_can_draw);
        tv_credit_wait.setText(R.string.money_wait);
        tv_notes.setText(R.string.money_notes);
    }
    public void initData() {
        String uid = SpUtils.getString(App.getApp(),"uid");
        String token = SpUtils.getString(App.getApp(),"token");
        UserManager.getManager().drawInfo(uid, token, new CirclesHttpCallBack<DrawInfoResponse>() {
            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onSuccess(DrawInfoResponse drawInfoResponse, String dataJson) {
                drawInfo = drawInfoResponse;
                // The time row stays hidden unless the response carries a non-empty time.
                if (!"".equals(drawInfoResponse.getTime())){
                    tv_time.setText(drawInfoResponse.getTime());
                    layout_time.setVisibility(View.VISIBLE);
                }
                // Fills the amounts from the response that was just stored.
                showMoneyNum(drawInfo);
            }
        });
    }

}
