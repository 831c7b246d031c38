// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): how AlibcTrade.show opens its page.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean proxyWebView;

    public AlibcShowParams(OpenType openType, boolean proxyWebView) {
        this.openType = openType;
        this.proxyWebView = proxyWebView;
    }
}
