/*
 * Shows getTitle() in the bar and getContent() in the body, and closes when the left image is
 * tapped.
 */
package com.dornevo.itaoke.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.dornevo.itaoke.R;

/**
 * 只有标题栏和一段文字的页面：标题是清单里的 label，文字是调用方传来的内容。
 */
public class TitleActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTitle and getContent are read during onCreate, so a subclass must set its title
        // before calling super.onCreate and must be able to build its content at that point.
        setContentView(R.layout.activity_title);
        ((TextView) findViewById(R.id.center_text)).setText(getTitle());
        ((TextView) findViewById(R.id.tv_content)).setText(getContent());
        findViewById(R.id.left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 调用方传来的内容，没有时为空
     */
    protected CharSequence getContent() {
        return "";
    }
}
