/*
 * Plain data holders for a search result: SearchBean carries a display type, a title, one
 * ItemIfnoBean and a list of GoodsInfo, while the nested SearchDataBean carries a flat set of
 * per-item fields. Every field is filled only through its setter and read back unchanged through
 * its getter, and nothing is computed, validated or converted on the way. Fields left unset stay
 * null, or 0 for the int ones. The nested bean and the list are held as references, so whoever
 * fills a SearchBean shares those objects with everyone who reads it.
 */
package com.dornevo.itaoke.user.bean;

import com.dornevo.itaoke.base.GoodsInfo;

import java.util.List;

public class SearchBean {

    /**
     * An int with no range check, so an unset value reads as 0. It cannot be copied directly into
     * SearchDataBean.show_type, which is a String.
     */
    private int show_type;
    private String title;
    /**
     * Stays null until setItem_ifno is called, so readers must check it before use.
     */
    private ItemIfnoBean item_ifno;
    /**
     * Holds GoodsInfo objects, not the nested SearchDataBean type, and stays null until set.
     */
    private List<GoodsInfo> searchData;

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemIfnoBean getItem_ifno() {
        return item_ifno;
    }

    public void setItem_ifno(ItemIfnoBean item_ifno) {
        this.item_ifno = item_ifno;
    }

    public List<GoodsInfo> getSearchData() {
        return searchData;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up
     * through getSearchData.
     */
    public void setSearchData(List<GoodsInfo> searchData) {
        this.searchData = searchData;
    }

    /**
     * Four text fields for a single item. The price is kept as a String and never parsed, so any
     * arithmetic on it must parse it first and handle null or malformed text.
     */
    public static class ItemIfnoBean {

        private String click_url;
        private String pic_url;
        private String title;
        private String price;

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Flat set of per-item fields, each set on its own. No field is derived from another:
     * after_price is not computed from price and coupon_price, and has_coupon is not tied to
     * quan_url. Callers must keep them consistent if they need that.
     */
    public static class SearchDataBean {

        private String title;
        private String pic_url;
        private int shop_type;
        private String zk_final_price;
        private String price;
        /**
         * nick and seller_id are typed as Object, so any value can be stored in them. Code that
         * reads them must check the runtime type before casting.
         */
        private Object nick;
        private Object seller_id;
        private String item_url;
        private String quan_url;
        /**
         * quan_price is an int while coupon_price is a String. The two are separate fields with no
         * link between them.
         */
        private int quan_price;
        private String cate_id;
        private String quan_count;
        private String after_price;
        private String coupon_price;
        private String click_url;
        private String coupon_start_time;
        private String coupon_end_time;
        private int ems;
        /**
         * A plain int flag that defaults to 0 when unset. No check here limits it to particular
         * values.
         */
        private int has_coupon;
        private String commission_rate;
        private String num_iid;
        private String volume;
        private String fanli;
        private String auth_status;
        private String auth_url;
        private String share_money;
        /**
         * A String here, unlike the int show_type of the outer class, so moving a value between
         * the two needs a conversion.
         */
        private String show_type;
        /**
         * Another plain int that defaults to 0. fanli and fanli_name are kept independently of it.
         */
        private int fanli_unshow;
        private String fanli_name;
        private String tips;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public int getShop_type() {
            return shop_type;
        }

        public void setShop_type(int shop_type) {
            this.shop_type = shop_type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public Object getNick() {
            return nick;
        }

        public void setNick(Object nick) {
            this.nick = nick;
        }

        public Object getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(Object seller_id) {
            this.seller_id = seller_id;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getQuan_url() {
            return quan_url;
        }

        public void setQuan_url(String quan_url) {
            this.quan_url = quan_url;
        }

        public int getQuan_price() {
            return quan_price;
        }

        public void setQuan_price(int quan_price) {
            this.quan_price = quan_price;
        }

        public String getCate_id() {
            return cate_id;
        }

        public void setCate_id(String cate_id) {
            this.cate_id = cate_id;
        }

        public String getQuan_count() {
            return quan_count;
        }

        public void setQuan_count(String quan_count) {
            this.quan_count = quan_count;
        }

        public String getAfter_price() {
            return after_price;
        }

        public void setAfter_price(String after_price) {
            this.after_price = after_price;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getClick_url() {
            return click_url;
        }

        public void setClick_url(String click_url) {
            this.click_url = click_url;
        }

        public String getCoupon_start_time() {
            return coupon_start_time;
        }

        public void setCoupon_start_time(String coupon_start_time) {
            this.coupon_start_time = coupon_start_time;
        }

        public String getCoupon_end_time() {
            return coupon_end_time;
        }

        public void setCoupon_end_time(String coupon_end_time) {
            this.coupon_end_time = coupon_end_time;
        }

        public int getEms() {
            return ems;
        }

        public void setEms(int ems) {
            this.ems = ems;
        }

        public int getHas_coupon() {
            return has_coupon;
        }

        public void setHas_coupon(int has_coupon) {
            this.has_coupon = has_coupon;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getFanli() {
            return fanli;
        }

        public void setFanli(String fanli) {
            this.fanli = fanli;
        }

        public String getAuth_status() {
            return auth_status;
        }

        public void setAuth_status(String auth_status) {
            this.auth_status = auth_status;
        }

        public String getAuth_url() {
            return auth_url;
        }

        public void setAuth_url(String auth_url) {
            this.auth_url = auth_url;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public String getShow_type() {
            return show_type;
        }

        public void setShow_type(String show_type) {
            this.show_type = show_type;
        }

        public int getFanli_unshow() {
            return fanli_unshow;
        }

        public void setFanli_unshow(int fanli_unshow) {
            this.fanli_unshow = fanli_unshow;
        }

        public String getFanli_name() {
            return fanli_name;
        }

        public void setFanli_name(String fanli_name) {
            this.fanli_name = fanli_name;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
