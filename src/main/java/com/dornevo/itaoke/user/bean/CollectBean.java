package com.dornevo.itaoke.user.bean;

/**
 * 收藏切换的结果：res 为 "1" 已收藏，"0" 未收藏。
 */
public class CollectBean {

    private String res;

    public String getRes() {
        return res;
    }
}
