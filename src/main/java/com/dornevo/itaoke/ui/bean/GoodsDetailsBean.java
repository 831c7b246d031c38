/*
 * Serializable tree of one item's detail data. The top level holds prices, coupon and click links,
 * and collect and auth flags. Nested blocks hold the images, the seller with its ratings, the
 * description images and the dummy list. Each nested class also implements Serializable, because
 * Java serialization of this object needs every field value to be serializable.
 */
package com.dornevo.itaoke.ui.bean;

import com.dornevo.itaoke.base.GoodsInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情。auth_status 1 表示先要淘宝授权；dummy 为购买动态，推荐接口也会返回。
 */
public class GoodsDetailsBean implements Serializable {

    /**
     * Item id kept as text. The detail, similar-goods and share requests take a parameter with
     * this same name.
     */
    private String num_iid;
    /**
     * Prices are kept as strings, so any arithmetic on them has to parse them first.
     */
    private String price;
    private String after_price;
    private String share_money;
    private String quan_url;
    private String click_url;
    private String quan_price;
    /**
     * Held as an int, unlike the text fields, so it is compared as a number.
     */
    private int is_collect;
    private int auth_status;
    private String auth_url;
    /**
     * Nested item data of type GoodsInfo, which must itself be serializable for this object to
     * serialize.
     */
    private GoodsInfo json_data;
    private DetailsBean details;
    private List<DummyBean> dummy;

    public String getNum_iid() {
        return num_iid;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price can be overwritten after loading, and getPrice returns the new value.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * after_price, share_money, quan_url, click_url and quan_price can be written but have no
     * getters here. Values set through these setters can only be read by code that reads the
     * fields directly, such as serialization.
     */
    public void setAfter_price(String after_price) {
        this.after_price = after_price;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }

    public void setQuan_url(String quan_url) {
        this.quan_url = quan_url;
    }

    public void setClick_url(String click_url) {
        this.click_url = click_url;
    }

    public void setQuan_price(String quan_price) {
        this.quan_price = quan_price;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getAuth_status() {
        return auth_status;
    }

    /**
     * Lets the auth flag be changed after loading, and getAuth_status then reports the new value.
     */
    public void setAuth_status(int auth_status) {
        this.auth_status = auth_status;
    }

    public String getAuth_url() {
        return auth_url;
    }

    public GoodsInfo getJson_data() {
        return json_data;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public List<DummyBean> getDummy() {
        return dummy;
    }

    /**
     * Detail block holding image URLs, seller info and description entries. None of the lists is
     * initialized, so each getter returns null until a value is set.
     */
    public static class DetailsBean implements Serializable {

        private List<String> images;
        private SellerBean seller;
        private List<DescBean> desc;

        public List<String> getImages() {
            return images;
        }

        public SellerBean getSeller() {
            return seller;
        }

        public List<DescBean> getDesc() {
            return desc;
        }

        /**
         * Shop icon, shop name and a list of rating entries, all null until set.
         */
        public static class SellerBean implements Serializable {

            private String shopIcon;
            private String shopName;
            private List<EvaluatesBean> evaluates;

            public String getShopIcon() {
                return shopIcon;
            }

            public String getShopName() {
                return shopName;
            }

            public List<EvaluatesBean> getEvaluates() {
                return evaluates;
            }
        }

        /**
         * One shop rating row. The score and both colors are kept as text, exactly as received.
         */
        public static class EvaluatesBean implements Serializable {

            private String title;
            private String score;
            private String levelText;
            private String levelTextColor;
            private String levelBackgroundColor;

            public String getTitle() {
                return title;
            }

            public String getScore() {
                return score;
            }

            public String getLevelText() {
                return levelText;
            }

            public String getLevelTextColor() {
                return levelTextColor;
            }

            public String getLevelBackgroundColor() {
                return levelBackgroundColor;
            }
        }

        /**
         * One description entry holding a single image URL. Unlike the other nested types it has a
         * setter, so the URL can be replaced after loading.
         */
        public static class DescBean implements Serializable {

            private String img_url;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }
        }
    }

    /**
     * 滚动显示的购买动态。
     */
    public static class DummyBean implements Serializable {

        /**
         * Text and avatar for one dummy entry, both read-only strings.
         */
        private String desc;
        private String avatar;

        public String getDesc() {
            return desc;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
