/*
 * Holds one value, click_url, which has a getter and no setter.
 */
package com.dornevo.itaoke.user.bean;

/**
 * 商品转链结果。
 */
public class SearchGoodsBean {

    private String click_url;

    public String getClick_url() {
        return click_url;
    }
}
