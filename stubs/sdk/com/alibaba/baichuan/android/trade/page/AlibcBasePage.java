// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): a Taobao page to show.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
    private final String url;

    protected AlibcBasePage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
