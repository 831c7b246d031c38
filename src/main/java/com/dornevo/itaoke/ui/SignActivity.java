/*
 * Shows a fixed list of five point-earning tasks above a daily sign-in button. Each list row is
 * built by position from four parallel arrays. On creation the activity compares the stored last
 * sign-in time with today to choose between the sign-in button and the "signed" layout. A click
 * either opens the login screen when there is no current user, or sends a sign request with the
 * user's uid and token. On success it swaps the two views and saves the current time under the
 * same preference key read on creation.
 */
package com.dornevo.itaoke.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.net.CirclesHttpCallBack;
import com.dornevo.itaoke.net.HttpUtil;
import com.dornevo.itaoke.newlogin.NLoginActivity;
import com.dornevo.itaoke.ui.request.SignRequest;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.user.bean.UserInfoBean;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.ToastUtils;

import java.util.Calendar;

public class SignActivity extends Activity {

    ListView listView;
    BaseAdapter mAdapter;
    /**
     * icons, titles, message and score are parallel arrays indexed by the same list position, and
     * getCount uses icons.length, so all four must keep the same length (five) or getView reads
     * past the end of a shorter one.
     */
    int[] icons = {R.drawable.sign_icon1, R.drawable.sign_icon2, R.drawable.sign_icon3, R.drawable.sign_icon4, R.drawable.sign_icon5};
    String[] titles = {"每日签到", "每日APP分享", "每日晒单", "每日晒单分享", "每日首次评论"};
    String[] message = {"每日签到轻松获取5积分", "分享app，每日轻松赚5积分", "晒个单呗，每日轻松赚15积分", "晒单分享，每日轻松赚3积分", "每日评论奖励3积分"};
    int[] score = {5, 5, 15, 3, 3};

    View bt_sign, layout_signed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        listView = findViewById(R.id.list);
        bt_sign = findViewById(R.id.bt_sign);
        layout_signed = findViewById(R.id.layout_signed);
        ((TextView) findViewById(R.id.center_text)).setText("签到有奖");
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getItem returns null and the item id is just the position, so callers must read row data
        // from the arrays by position, not from the adapter.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return icons.length;
            }

            @Override
            public Object getItem(int i) {
                return null;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int position, View view, ViewGroup viewGroup) {
                // A recycled row is reused when one is passed in; otherwise a new one is inflated
                // with no parent. Every field is set again on each call, so a reused row never
                // keeps the previous position's content.
                if (view == null)
                    view = LayoutInflater.from(SignActivity.this).inflate(R.layout.adpter_sign_description, null);
                ((ImageView) view.findViewById(R.id.img_icon)).setImageResource(icons[position]);
                ((TextView) view.findViewById(R.id.txt_title)).setText(titles[position]);
                ((TextView) view.findViewById(R.id.txt_message)).setText(message[position]);
                ((TextView) view.findViewById(R.id.txt_sign_score)).setText("+" + score[position] + "积分");
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        // The saved time becomes a Calendar and is compared with now by year and by day of year,
        // both in the default time zone; both must match to count as signed today, because day of
        // year alone would also match the same date in an earlier year.
        long time = SpUtils.getLong(this, "last_sign_time");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && calendar.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            bt_sign.setVisibility(View.GONE);
            layout_signed.setVisibility(View.VISIBLE);
        } else {
            bt_sign.setVisibility(View.VISIBLE);
            layout_signed.setVisibility(View.GONE);
        }
        bt_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoBean userInfoBean = UserManager.getManager().getCurrentUser();
                // Without a logged-in user this click only opens the login screen with request
                // code 20 and sends no request.
                if (userInfoBean == null) {
                    startActivityForResult(new Intent(SignActivity.this, NLoginActivity.class), 20);
                    return;
                }
                // The request carries the uid and token from the current user's token object.
                HttpUtil.call(new SignRequest(userInfoBean.getUser_token().getUid(), userInfoBean.getUser_token().getToken()), new CirclesHttpCallBack() {
                    @Override
                    public void onFail(String code, String message) {
                        // On failure the server message is shown and the button stays visible, so
                        // the user can try again.
                        ToastUtils.showShort(SignActivity.this, message);
                    }

                    @Override
                    public void onSuccess(Object result, String dataJson) {
                        ToastUtils.showShort(SignActivity.this, "签到成功");
                        bt_sign.setVisibility(View.GONE);
                        layout_signed.setVisibility(View.VISIBLE);
                        // Saving the time under the key read in onCreate makes a reopen of this
                        // screen on the same day show the signed layout instead of the button.
                        SpUtils.putLong(SignActivity.this, "last_sign_time", System.currentTimeMillis());

                    }
                });
            }
        });

    }

}
