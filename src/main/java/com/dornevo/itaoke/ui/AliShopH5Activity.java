/*
 * Parses the goods JSON passed in the intent and has TaobaoUtil open its click_url in H5 mode
 * inside the WebView that WebViewActivity prepared.
 */
package com.dornevo.itaoke.ui;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.fastjson.JSON;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.utils.TaobaoUtil;

/**
 * 在自己的 WebView 里打开商品（shopItemInfo 为商品的 JSON）
 */
public class AliShopH5Activity extends WebViewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoodsInfo goodsInfo = JSON.parseObject(getIntent().getStringExtra("shopItemInfo"), GoodsInfo.class);
        // clients[0] and clients[1] are cast to the WebView and Chrome clients, so WebViewActivity
        // must fill them in that order during super.onCreate above.
        TaobaoUtil.onAliShop(this, goodsInfo.getClick_url(), webView, (WebViewClient) clients[0],
                (WebChromeClient) clients[1], OpenType.H5);
    }
}
