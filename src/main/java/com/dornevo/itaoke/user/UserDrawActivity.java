/*
 * Shows the withdrawable amount, taken from the launching intent's "hint" extra, as this page's
 * content.
 */
package com.dornevo.itaoke.user;

import com.dornevo.itaoke.ui.TitleActivity;

/**
 * 提现：显示调用方传来的可提现余额（type 0 为现金，1 为集分宝，hint 已带单位）
 */
public class UserDrawActivity extends TitleActivity {

    @Override
    protected CharSequence getContent() {
        return "可提现：" + getIntent().getStringExtra("hint");
    }
}
