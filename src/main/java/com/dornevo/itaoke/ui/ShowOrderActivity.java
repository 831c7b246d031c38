package com.dornevo.itaoke.ui;

/**
 * 晒单
 */
public class ShowOrderActivity extends TitleActivity {
}
