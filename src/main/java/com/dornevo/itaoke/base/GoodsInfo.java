/*
 * Holds one product record. Every field and accessor name is spelled exactly like its JSON key,
 * which is how both parsers match data to fields. Being Serializable lets the whole object travel
 * as one Intent extra. No serialVersionUID is declared, so the serialized form's id is computed
 * from the class shape and changes whenever a field is added or removed.
 */
package com.dornevo.itaoke.base;

import java.io.Serializable;

/**
 * 一件商品。由 Gson 和 fastjson 解析，放入 Intent 传递。
 */
public class GoodsInfo implements Serializable {

    /**
     * Identifier kept as text exactly as received; no numeric parsing or range limit applies.
     */
    private String num_iid;
    private String title;
    private String pic_url;
    /**
     * The price and money fields are kept as the text received, not as numbers. Any arithmetic on
     * them needs explicit parsing that copes with empty or malformed text.
     */
    private String price;
    private String after_price;
    private String quan_price;
    private String quan_url;
    private String share_money;
    private String volume;
    private String shop_type;
    private String ems;
    /**
     * Numeric flag: if the key is absent from the JSON, it keeps Java's default of 0.
     */
    private int has_coupon;
    private String click_url;
    private String cate_id;
    /**
     * Coupon start and end times are stored as received; no date parsing or time-zone handling
     * happens here.
     */
    private String coupon_start_time;
    private String coupon_end_time;
    private String nick;
    /**
     * Like has_coupon, an absent key leaves this at 0.
     */
    private int auth_status;
    private String auth_url;

    public String getNum_iid() {
        return num_iid;
    }

    /**
     * fastjson fills beans through setters, while Gson writes fields directly. Each field
     * therefore keeps a getter and setter whose names match the JSON key, and renaming either one
     * breaks parsing by one of the two libraries.
     */
    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAfter_price() {
        return after_price;
    }

    public void setAfter_price(String after_price) {
        this.after_price = after_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public String getQuan_url() {
        return quan_url;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    public String getShare_money() {
        return share_money;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getEms() {
        return ems;
    }

    public void setEms(String ems) {
        this.ems = ems;
    }

    public int getHas_coupon() {
        return has_coupon;
    }

    public void setHas_coupon(int has_coupon) {
        this.has_coupon = has_coupon;
    }

    public String getClick_url() {
        return click_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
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

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public void setAuth_url(String auth_url) {
        this.auth_url = auth_url;
    }
}
