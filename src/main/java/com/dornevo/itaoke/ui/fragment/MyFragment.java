package com.dornevo.itaoke.ui.fragment;

import com.dornevo.itaoke.ui.TitleActivity;

/**
 * 我的（作为页面打开）
 */
public class MyFragment extends TitleActivity {
}
