package com.dornevo.itaoke.ui;

/**
 * 积分兑换
 */
public class IntegralMallActivity extends TitleActivity {
}
