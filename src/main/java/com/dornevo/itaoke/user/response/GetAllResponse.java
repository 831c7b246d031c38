/*
 * Holds one category's name, picture and list of sub-entries, each with an id and a name. The
 * selected flag is the only field with a setter.
 */
package com.dornevo.itaoke.user.response;

import java.util.List;

/**
 * 一级分类及其二级分类 sub；selected 只在页面上使用。
 */
public class GetAllResponse {

    private String name;
    private String pic_url;
    private boolean selected;
    /**
     * Not initialised here, so getSub returns null unless the data supplied a list.
     */
    private List<SubBean> sub;

    public String getName() {
        return name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<SubBean> getSub() {
        return sub;
    }

    public static class SubBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
