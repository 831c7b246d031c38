package com.dornevo.itaoke.ui;

/**
 * 商品榜单
 */
public class GoodsRankActivity extends TitleActivity {
}
