package com.dornevo.itaoke.ui;

/**
 * 分享赚钱
 */
public class GoodsShareActivity extends TitleActivity {
}
