/*
 * Builds the page text from the goods object: title, then after-coupon price and estimated
 * commission in yuan on their own lines.
 */
package com.dornevo.itaoke.ui;

import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.ui.bean.GoodsDetailsBean;

/**
 * 分享赚佣金：显示要分享的商品（goods，或商品详情页的 goodsDetailsBean）
 */
public class ShareMoneyActivity extends TitleActivity {

    @Override
    protected CharSequence getContent() {
        GoodsInfo goods = (GoodsInfo) getIntent().getSerializableExtra("goods");
        // Falls back to the goods inside goodsDetailsBean when no goods extra was passed.
        if (goods == null) {
            goods = ((GoodsDetailsBean) getIntent().getSerializableExtra("goodsDetailsBean")).getJson_data();
        }
        return goods.getTitle() + "\n券后价：" + goods.getAfter_price() + "元\n预估佣金：" + goods.getShare_money() + "元";
    }
}
