// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): the "load more" footer.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    /**
     * The first color is the footer's background.
     */
    void setPrimaryColors(int... colors);
}
