/*
 * Read-only result holding a short URL and a taotoken string, both exposed only through getters.
 */
package com.dornevo.itaoke.ui.bean;

public class ShareItemMoneyBean {

    private String short_url;
    private String taotoken;

    public String getShort_url() {
        return short_url;
    }

    public String getTaotoken() {
        return taotoken;
    }
}
