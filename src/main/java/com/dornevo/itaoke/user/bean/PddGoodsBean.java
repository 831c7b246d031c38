/*
 * Nests AdBean, an ADtypeBean subtype that adds no members.
 */
package com.dornevo.itaoke.user.bean;

import com.dornevo.itaoke.ui.bean.ADtypeBean;

public class PddGoodsBean {

    public static class AdBean extends ADtypeBean {
    }
}
