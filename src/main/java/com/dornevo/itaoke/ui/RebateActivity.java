package com.dornevo.itaoke.ui;

/**
 * 查看商品优惠券
 */
public class RebateActivity extends TitleActivity {
}
