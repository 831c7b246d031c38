/*
 * Shows a web page inside a WebView under a title bar. Intent extras choose the URL, the title
 * text and whether the bar is shown. onCreate finishes building any relative URL and then hands
 * the WebView to WebViewUtil, keeping the clients it returns in clients for subclasses. Back
 * navigation walks the WebView's page history before it leaves the activity.
 */
package com.dornevo.itaoke.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dornevo.itaoke.R;
import com.dornevo.itaoke.utils.ProperTies;
import com.dornevo.itaoke.utils.WebViewUtil;

/**
 * 网页页面：标题栏加一个由 WebViewUtil 设置的 WebView。
 * extras: url（相对地址是应用自己的页面，加上服务器地址），title，showTitle（默认显示标题栏）。
 */
public class WebViewActivity extends AppCompatActivity implements View.OnClickListener {
    protected WebView webView;
    /**
     * initWebView 返回的 WebViewClient 和 WebChromeClient
     */
    protected Object[] clients;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        if (!getIntent().getBooleanExtra("showTitle", true)) {
            findViewById(R.id.head_title).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.center_text)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.left_img).setOnClickListener(this);
        findViewById(R.id.right_img).setOnClickListener(this);
        String url = getIntent().getStringExtra("url");
        // A null or empty url skips the prefix and is passed on unchanged. Any url not starting
        // with "http" (which also covers "https") gets server_url put in front, so "/goods/1"
        // becomes server_url + "/goods/1".
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = ProperTies.getProperties(this).getProperty("server_url") + url;
        }
        // onBackPressed reads this field, so it has to be assigned here in onCreate before any
        // back press can reach the activity.
        webView = findViewById(R.id.my_web_view);
        clients = WebViewUtil.initWebView(webView, this, url);
    }

    /**
     * 左边返回上一页，右边（在页面里打开了别的链接后才显示）直接关闭
     */
    @Override
    public void onClick(View v) {
        // Sending the left button through onBackPressed gives the button and the system back key
        // one shared rule.
        if (v.getId() == R.id.left_img) {
            onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history, and only leaves the activity once that
        // history is used up.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
