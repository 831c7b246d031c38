package com.dornevo.itaoke.ui;

/**
 * 打开链接的网页页面，WebViewUtil 在这里分享的是链接（WebViewActivity 分享图片）
 */
public class HttpActivity extends WebViewActivity {
}
