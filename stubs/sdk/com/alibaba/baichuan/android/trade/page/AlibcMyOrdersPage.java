// Stand-in for the Alibaba Baichuan trade SDK (not served by any registry): the user's Taobao order list.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {
    /**
     * @param status    the order tab shown when not all orders are asked for
     * @param allOrders true for the list of all orders
     */
    public AlibcMyOrdersPage(int status, boolean allOrders) {
        super("https://h5.m.taobao.com/mlapp/olist.html" + (allOrders ? "" : "?tabCode=" + status));
    }
}
