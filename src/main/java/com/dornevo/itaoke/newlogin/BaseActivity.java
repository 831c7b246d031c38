package com.dornevo.itaoke.newlogin;

import android.support.v7.app.AppCompatActivity;

/**
 * 新登录流程各页面的基类
 */
public class BaseActivity extends AppCompatActivity {
}
