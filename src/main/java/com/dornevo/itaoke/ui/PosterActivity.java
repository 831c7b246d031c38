package com.dornevo.itaoke.ui;

/**
 * 生成海报
 */
public class PosterActivity extends TitleActivity {
}
