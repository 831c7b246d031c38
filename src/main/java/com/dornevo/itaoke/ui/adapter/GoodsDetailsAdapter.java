/*
 * Shows one product's detail page as a RecyclerView list built from three inputs: the clicked
 * GoodsInfo, the fetched GoodsDetailsBean, and a list of recommended goods. getItemViewType maps
 * fixed positions to row kinds: 0 is the header, 1 and 3 are divider rows, 2 is the description
 * images, and every later position is a recommended-goods row. onCreateViewHolder inflates a
 * layout per kind, and each holder subclass serves only as a tag for the instanceof dispatch in
 * onBindViewHolder. Binding the header also copies prices, URLs and commission from goodsInfo into
 * the shared goodsDetailsBean. isAvd chooses whether header prices and coupon come from goodsInfo
 * or from goodsDetailsBean's json data.
 */
package com.dornevo.itaoke.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.model.OpenType;
import com.bumptech.glide.Glide;
import com.dornevo.itaoke.App;
import com.dornevo.itaoke.R;
import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.ui.ViewHolder1;
import com.dornevo.itaoke.ui.bean.GoodsDetailsBean;
import com.dornevo.itaoke.user.UserManager;
import com.dornevo.itaoke.utils.ActivityGoto;
import com.dornevo.itaoke.utils.PxConvertUtil;
import com.dornevo.itaoke.utils.SpUtils;
import com.dornevo.itaoke.utils.TaobaoUtil;
import com.dornevo.itaoke.utils.widgets.CenterAlignImageSpan;
import com.stx.xhb.xbanner.XBanner;

import java.util.List;

public class GoodsDetailsAdapter extends RecyclerView.Adapter<ViewHolder1> {

    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Cast to Activity for purchase clicks, row clicks and finish(), so callers must pass an
     * Activity or those clicks throw ClassCastException.
     */
    private Context context;
    /**
     * The product the page is about; its click URL is used by both purchase buttons, and the
     * non-isAvd header takes its price and coupon figures from it.
     */
    private GoodsInfo goodsInfo;
    /**
     * Supplies banner images, description images and seller ratings; the header binding also
     * writes fields from goodsInfo into it.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Sole source of the item count, so it also decides whether the fixed header, divider and
     * description rows exist at all.
     */
    private List<GoodsInfo> goodsInfos;

    /**
     * False makes the header show goodsInfo's price, coupon and sales; true makes it read them
     * from goodsDetailsBean's json data and add the free-shipping label.
     */
    private boolean isAvd;

    public GoodsDetailsAdapter(Context context, GoodsInfo item, boolean isAvd, GoodsDetailsBean goodsDetailsBean, List<GoodsInfo> goodsInfos) {
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        goodsInfo = item;
        this.goodsDetailsBean = goodsDetailsBean;
        this.isAvd = isAvd;
        this.goodsInfos = goodsInfos;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows. Because the four fixed rows occupy positions 0 to 3, a
        // list needs at least five entries before any recommended row shows.
        return goodsInfos != null ? goodsInfos.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        // With six goods, positions 0 to 5 give HEAD, DIVI_GOODS, DETAIL, DIVI_GOODS_RECON, DATA,
        // DATA. Positions 4 and 5 then bind goodsInfos.get(4) and get(5), so entries 0 to 3 are
        // never shown as goods.
        if (position == 0) {
            return GoodsDetailsAdapter.ITEM_TYPE.ITEM_TYPE_HEAD.ordinal();
        } else if (position == 1) {
            return GoodsDetailsAdapter.ITEM_TYPE.ITEM_TYPE_DIVI_GOODS.ordinal();
        } else if (position == 2) {
            return GoodsDetailsAdapter.ITEM_TYPE.ITEM_TYPE_DETAIL.ordinal();
        } else if (position == 3) {
            return GoodsDetailsAdapter.ITEM_TYPE.ITEM_TYPE_DIVI_GOODS_RECON.ordinal();
        } else {
            return GoodsDetailsAdapter.ITEM_TYPE.ITEM_TYPE_DATA.ordinal();
        }

    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {

        // Compares against the same enum ordinals that getItemViewType returns. Any type not
        // listed falls through to the recommended-goods layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_HEAD.ordinal()) {
            return new LeftViewHolder(layoutInflater.inflate(R.layout.item_goods_details_head, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_DETAIL.ordinal()) {
            return new DetailsHolder(layoutInflater.inflate(R.layout.img, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_DIVI_GOODS.ordinal()) {
            return new DiviGoodsHolder(layoutInflater.inflate(R.layout.goods_detail_divi_goods, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_DIVI_GOODS_RECON.ordinal()) {
            return new DiviReconHolder(layoutInflater.inflate(R.layout.goods_detail_divi_recon, parent, false));
        } else {
            return new RightViewHolder(layoutInflater.inflate(R.layout.item_storetypelist1, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {

        // The two divider holders have no branch here, so their layouts show only their inflated
        // content.
        if (holder instanceof LeftViewHolder) {
            XBanner xb_details_pic = (XBanner) holder.getView(R.id.xb_details_pic);
            // The banner's model list and the adapter's image lookup read the same images list, so
            // a banner position indexes straight into it.
            xb_details_pic.setData(goodsDetailsBean.getDetails().getImages(), null);
            xb_details_pic.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    Glide.with(context).load(goodsDetailsBean.getDetails().getImages().get(position)).into((ImageView) view);
                }
            });

            // Both the coupon block and the pay-coupon button run this purchase flow. When the
            // launch response's buy_login is "1", the Taobao page opens only if checkLogin returns
            // true. Any other value opens it at once.
            holder.setOnClickListener(R.id.ll_goods_details_coupon_price, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_login())) {
                        /**判断是否需要登录来购买，true为需要登录，false为不需要登录**/
                        if (ActivityGoto.getInstance().checkLogin(context, true)) {
                            TaobaoUtil.onAliShop((Activity) context, goodsInfo.getClick_url(), OpenType.Native);
                        }
                    } else {
                        TaobaoUtil.onAliShop((Activity) context, goodsInfo.getClick_url(), OpenType.Native);
                    }
                }
            });

            holder.setOnClickListener(R.id.tv_goods_details_pay_coupons, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("1".equalsIgnoreCase(UserManager.getManager().getLaunchResponse().getBuy_login())) {
                        /**判断是否需要登录来购买，true为需要登录，false为不需要登录**/
                        if (ActivityGoto.getInstance().checkLogin(context, true)) {
                            TaobaoUtil.onAliShop((Activity) context, goodsInfo.getClick_url(), OpenType.Native);
                        }
                    } else {
                        TaobaoUtil.onAliShop((Activity) context, goodsInfo.getClick_url(), OpenType.Native);
                    }
                }
            });

            ((TextView) holder.getView(R.id.tv_details_taobaoprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

            // Both branches copy the same fields into goodsDetailsBean before binding. They differ
            // in where the displayed price, coupon and sales text come from.
            if (!isAvd) {
                goodsDetailsBean.setQuan_url(goodsInfo.getQuan_price());
                goodsDetailsBean.setAfter_price(goodsInfo.getAfter_price());
                goodsDetailsBean.setPrice(goodsInfo.getPrice());
                goodsDetailsBean.setShare_money(goodsInfo.getShare_money());
                goodsDetailsBean.setQuan_url(goodsInfo.getQuan_url());
                goodsDetailsBean.setClick_url(goodsInfo.getClick_url());
                goodsDetailsBean.setQuan_price(goodsInfo.getQuan_price());

                // The leading "图" is a placeholder character that the image span replaces. The
                // title "X" becomes "图 X", with the span over index 0 to 1 and the space left as a
                // gap before the text.
                SpannableString spanText = new SpannableString("图 " + goodsInfo.getTitle());

                Drawable taobaoDrawable = context.getResources().getDrawable(R.drawable.ic_goods_details_taobao);
                taobaoDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽
                Drawable tmallDrawable = context.getResources().getDrawable(R.mipmap.ic_tianmao_light);
                tmallDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽

                // A shop_type of "0" selects the Taobao badge and icon; any other value selects
                // the Tmall ones. A null shop_type throws here.
                if (goodsInfo.getShop_type().equals("0")) {
                    spanText.setSpan(new CenterAlignImageSpan(taobaoDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_details_taobaoprice, "原价 ¥" + goodsInfo.getPrice());
                    holder.setImageResource(R.id.iv_goods_details_creditLevelIcon, R.mipmap.goods_detail_taobao_icon);
                } else {
                    spanText.setSpan(new CenterAlignImageSpan(tmallDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_details_taobaoprice, "原价 ¥" + goodsInfo.getPrice());
                    holder.setImageResource(R.id.iv_goods_details_creditLevelIcon, R.mipmap.ic_tmall);
                }

                ((TextView) holder.getView(R.id.tv_goods_details_title)).setText(spanText);
                holder.setText(R.id.tv_goods_details_ems_volume, goodsInfo.getVolume() + "笔成交");
                // quan_price must be a numeric string, or parseDouble throws. A value above zero
                // shows the coupon amount and validity range; zero or less hides the coupon views.
                if (Double.parseDouble(goodsInfo.getQuan_price()) > 0) {
                    holder.setVisible(R.id.ll_goods_details_coupon_price, true);
                    holder.setText(R.id.tv_goods_details_coupon_price, goodsInfo.getQuan_price() + "元");
                    holder.setText(R.id.tv_goods_details_coupon_time, "使用期限：" + goodsInfo.getCoupon_start_time() + "-" + goodsInfo.getCoupon_end_time());
                } else {
                    holder.setVisible(R.id.ll_goods_details_coupon_price, false);
                    holder.setVisible(R.id.ll_quan, false);
                }
                // Shows after_price as stored, with no currency formatting.
                holder.setText(R.id.tv_goods_details_after_price, goodsInfo.getAfter_price());
            } else {
                goodsDetailsBean.setQuan_url(goodsInfo.getQuan_price());
                goodsDetailsBean.setAfter_price(goodsInfo.getAfter_price());
                goodsDetailsBean.setPrice(goodsInfo.getPrice());
                goodsDetailsBean.setShare_money(goodsInfo.getShare_money());
                goodsDetailsBean.setQuan_url(goodsInfo.getQuan_url());
                goodsDetailsBean.setClick_url(goodsInfo.getClick_url());
                goodsDetailsBean.setQuan_price(goodsInfo.getQuan_price());

                // Price and coupon come from json_data here, not from goodsInfo. getJson_data()
                // must be non-null, and its quan_price must parse as a double.
                holder.setText(R.id.tv_goods_details_after_price, goodsDetailsBean.getJson_data().getAfter_price());
                if (Double.parseDouble(goodsDetailsBean.getJson_data().getQuan_price()) > 0) {
                    holder.setVisible(R.id.ll_goods_details_coupon_price, true);
                    holder.setText(R.id.tv_goods_details_coupon_price, goodsDetailsBean.getJson_data().getQuan_price() + "元");
                    holder.setText(R.id.tv_goods_details_coupon_time, "使用期限：" + goodsDetailsBean.getJson_data().getCoupon_start_time() + "-" + goodsDetailsBean.getJson_data().getCoupon_end_time());
                } else {
                    holder.setVisible(R.id.ll_goods_details_coupon_price, false);
                    holder.setVisible(R.id.ll_quan, false);
                }

                SpannableString spanText = new SpannableString("图 " + goodsInfo.getTitle());
                Drawable taobaoDrawable = context.getResources().getDrawable(R.drawable.ic_goods_details_taobao);
                taobaoDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽
                Drawable tmallDrawable = context.getResources().getDrawable(R.mipmap.ic_tianmao_light);
                tmallDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽

                // The badge choice still follows goodsInfo's shop_type, while the original-price
                // text comes from goodsDetailsBean, which was just filled from goodsInfo.
                if (goodsInfo.getShop_type().equals("0")) {
                    spanText.setSpan(new CenterAlignImageSpan(taobaoDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_details_taobaoprice, "原价 ¥" + goodsDetailsBean.getPrice());
                    holder.setImageResource(R.id.iv_goods_details_creditLevelIcon, R.mipmap.goods_detail_taobao_icon);
                } else {
                    spanText.setSpan(new CenterAlignImageSpan(tmallDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.tv_details_taobaoprice, "原价 ¥" + goodsDetailsBean.getPrice());
                    holder.setImageResource(R.id.iv_goods_details_creditLevelIcon, R.mipmap.ic_tmall);
                }

                ((TextView) holder.getView(R.id.tv_goods_details_title)).setText(spanText);
                // An ems of "1" adds the free-shipping prefix before the monthly sales count.
                // Otherwise only the sales count shows.
                if (goodsDetailsBean.getJson_data().getEms().equals("1")) {
                    holder.setText(R.id.tv_goods_details_ems_volume, "包邮  月销 " + goodsDetailsBean.getJson_data().getVolume());
                } else {
                    holder.setText(R.id.tv_goods_details_ems_volume, "月销 " + goodsDetailsBean.getJson_data().getVolume());
                }
            }

            // An empty evaluates list collapses the ratings area to GONE so it takes no space.
            if (goodsDetailsBean.getDetails().getSeller().getEvaluates().size() == 0) {
                holder.getView(R.id.ll_goods_details_evaluates).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.ll_goods_details_evaluates).setVisibility(View.VISIBLE);
            }

            ((LinearLayout) holder.getView(R.id.ll_goods_details_evaluates)).removeAllViews();
            for (int i = 0; i < goodsDetailsBean.getDetails().getSeller().getEvaluates().size(); i++) {
                LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.item_goods_detail_level, null);
                TextView tv_item_details_title = linearLayout.findViewById(R.id.tv_item_details_title);
                TextView tv_item_details_level = linearLayout.findViewById(R.id.tv_item_details_level);
                tv_item_details_title.setText(goodsDetailsBean.getDetails().getSeller().getEvaluates().get(i).getTitle() + " " + goodsDetailsBean.getDetails().getSeller().getEvaluates().get(i).getScore());
                tv_item_details_level.setText(goodsDetailsBean.getDetails().getSeller().getEvaluates().get(i).getLevelText());
                // The colour strings go to Color.parseColor, which throws IllegalArgumentException
                // for formats it does not recognise, so a bad value from the server breaks the
                // bind.
                tv_item_details_level.setTextColor(Color.parseColor(goodsDetailsBean.getDetails().getSeller().getEvaluates().get(i).getLevelTextColor()));
                tv_item_details_level.setBackgroundColor(Color.parseColor(goodsDetailsBean.getDetails().getSeller().getEvaluates().get(i).getLevelBackgroundColor()));
                // A weight of 1 spreads the rating rows evenly along the container's axis.
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                ((LinearLayout) holder.getView(R.id.ll_goods_details_evaluates)).addView(linearLayout);
            }
            // The default image covers both the loading period and a failed load of the shop icon.
            Glide.with(context).load(goodsDetailsBean.getDetails().getSeller().getShopIcon())
                    .placeholder(R.drawable.ic_img_default)
                    .error(R.drawable.ic_img_default)
                    .into((ImageView) holder.getView(R.id.iv_goods_details_shopIcon));
            holder.setText(R.id.tv_goods_details_shop_title, goodsDetailsBean.getDetails().getSeller().getShopName());
        } else if (holder instanceof DetailsHolder) {
            ((LinearLayout) holder.getView(R.id.ll_goods_details_pic)).removeAllViews();
            for (int i = 0; i < goodsDetailsBean.getDetails().getDesc().size(); i++) {
                ImageView imageView = new ImageView(context);
                // Full width, with wrap_content height plus setAdjustViewBounds, lets each image
                // keep its aspect ratio and take its natural height.
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setAdjustViewBounds(true);
                Glide.with(context).load(goodsDetailsBean.getDetails().getDesc().get(i).getImg_url())
                        .error(R.drawable.ic_img_default)
                        .into(imageView);
                ((LinearLayout) holder.getView(R.id.ll_goods_details_pic)).addView(imageView);
            }
        } else if (holder instanceof RightViewHolder) {
            // Uses the adapter position directly as the list index, matching the offset described
            // at getItemCount.
            Glide.with(context).load(goodsInfos.get(position).getPic_url()).into((ImageView) holder.getView(R.id.iv_item_index_list));
            // The estimated-commission label is hidden when the stored "role" is "0" or an empty
            // string, and shown for any other value. Its text is set either way.
            if (SpUtils.getString(App.getApp(), "role").equals("0") || SpUtils.getString(App.getApp(), "role").equals("")) {
                holder.setVisible(R.id.tv_item_list_estimate_money, false);
            } else {
                holder.setVisible(R.id.tv_item_list_estimate_money, true);
            }
            holder.setText(R.id.tv_item_list_estimate_money, "预估佣金 ￥ " + goodsInfos.get(position).getShare_money());
            ((TextView) holder.getView(R.id.tv_store_volume)).setText("已抢" + goodsInfos.get(position).getVolume() + "件");
            // A has_coupon of 0 takes the setInVisible path; any other value makes the coupon
            // block visible. The coupon amount text is always set.
            if (goodsInfos.get(position).getHas_coupon() == 0) {
                holder.setInVisible(R.id.ll_item_coupon_price, false);
            } else {
                holder.setVisible(R.id.ll_item_coupon_price, true);
            }
            holder.setText(R.id.tv_item_coupon_price, "￥" + goodsInfos.get(position).getQuan_price());
            holder.setText(R.id.tv_store_final_price, goodsInfos.get(position).getAfter_price());
            // Both branches write the same price text, so shop_type does not change this label.
            if (goodsInfos.get(position).getShop_type().equals("1")) {
                holder.setText(R.id.tv_store_taobao_price, "￥" + goodsInfos.get(position).getPrice());
            } else {
                holder.setText(R.id.tv_store_taobao_price, "￥" + goodsInfos.get(position).getPrice());
            }

            // An ems of "1" shows the free-shipping tag and a title prefixed with the Taobao or
            // Tmall badge, chosen by shop_type "0". Any other ems shows the plain title without a
            // badge.
            if (goodsInfos.get(position).getEms().equals("1")) {
                holder.getView(R.id.tv_ems).setVisibility(View.VISIBLE);
                SpannableString spanText = new SpannableString("图 " + goodsInfos.get(position).getTitle());
                Drawable taobaoDrawable = context.getResources().getDrawable(R.drawable.ic_goods_details_taobao);
                taobaoDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽
                Drawable tmallDrawable = context.getResources().getDrawable(R.mipmap.ic_tianmao_light);
                tmallDrawable.setBounds(0, 0, PxConvertUtil.dip2px(context, 27), PxConvertUtil.dip2px(context, 12));//第一个0是距左边距离，第二个0是距上边距离，27, 12分别是长宽
                if (goodsInfos.get(position).getShop_type().equals("0")) {
                    spanText.setSpan(new CenterAlignImageSpan(taobaoDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spanText.setSpan(new CenterAlignImageSpan(tmallDrawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(spanText);
            } else {
                holder.getView(R.id.tv_ems).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_item_store_title)).setText(goodsInfos.get(position).getTitle());
            }

            // Opens the detail page for this row's goods with isAvd false, then finishes the
            // current activity, so detail pages replace each other instead of stacking. The
            // position captured at bind time picks the item.
            holder.itemOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityGoto.getInstance().gotoGoodsDetailsActivity(((Activity) context), goodsInfos.get(position), false);
                    ((Activity) context).finish();
                }
            });

        }

    }


    /**
     * Ordinals serve as the view-type ints. getItemViewType and onCreateViewHolder both convert
     * through this enum, so reordering the constants changes the numbers but keeps the two sides
     * matched.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_HEAD,
        ITEM_TYPE_DIVI_GOODS,
        ITEM_TYPE_DETAIL,
        ITEM_TYPE_DIVI_GOODS_RECON,
        ITEM_TYPE_DATA
    }

    /**
     * Tag for the divider row at position 3; onBindViewHolder binds nothing for it.
     */
    public static class DiviReconHolder extends ViewHolder1 {

        public DiviReconHolder(View view) {
            super(view);
        }
    }

    /**
     * Tag for the divider row at position 1; onBindViewHolder binds nothing for it.
     */
    public static class DiviGoodsHolder extends ViewHolder1 {

        public DiviGoodsHolder(View view) {
            super(view);
        }
    }

    /**
     * Tag for recommended-goods rows at position 4 and beyond.
     */
    public static class RightViewHolder extends ViewHolder1 {

        public RightViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Tag for the description-images row at position 2.
     */
    public static class DetailsHolder extends ViewHolder1 {

        public DetailsHolder(View view) {
            super(view);
        }
    }

    /**
     * Tag for the header row at position 0, which binds the banner, prices, coupon, purchase
     * clicks, seller ratings and shop info.
     */
    public static class LeftViewHolder extends ViewHolder1 {

        public LeftViewHolder(View view) {
            super(view);
        }
    }
}
