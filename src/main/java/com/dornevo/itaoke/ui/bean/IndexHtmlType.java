/*
 * Read-only holder for one index entry: a type, a category id, a URL with its URL type, and a
 * display name, all strings with getters only. Its fields match ADtypeBean except that the type
 * field is named type.
 */
package com.dornevo.itaoke.ui.bean;

public class IndexHtmlType {

    private String type;
    private String catid;
    private String url_type;
    private String url;
    private String name;

    public String getType() {
        return type;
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
