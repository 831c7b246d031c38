// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): a layout that refreshes and loads more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    void finishRefresh();

    void finishLoadmore();

    void finishLoadmoreWithNoMoreData();

    void resetNoMoreData();

    RefreshFooter getRefreshFooter();
}
