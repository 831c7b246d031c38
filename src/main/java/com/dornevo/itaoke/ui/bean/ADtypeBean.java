/*
 * Read-only holder for one ad entry: an ad type, a category id, a URL with its URL type, and a
 * display name, all strings exposed only through getters.
 */
package com.dornevo.itaoke.ui.bean;

public class ADtypeBean {

    private String app_adtype;
    private String catid;
    private String url_type;
    private String url;
    private String name;

    public String getApp_adtype() {
        return app_adtype;
    }

    public String getCatid() {
        return catid;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
