/*
 * Titles the page from the intent's type and shows its tabs list joined by two spaces.
 */
package com.dornevo.itaoke.ui;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

/**
 * 拼多多（type "pdd"）和京东（type "jd"）页面，显示传来的标签 tabs
 */
public class PddActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate because TitleActivity reads getTitle() there; any type but
        // "jd", including none, gives the 拼多多 title.
        setTitle("jd".equals(getIntent().getStringExtra("type")) ? "京东" : "拼多多");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CharSequence getContent() {
        return TextUtils.join("  ", (List<?>) getIntent().getSerializableExtra("tabs"));
    }
}
