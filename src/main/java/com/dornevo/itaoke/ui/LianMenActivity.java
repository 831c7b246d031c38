package com.dornevo.itaoke.ui;

/**
 * 联盟管理
 */
public class LianMenActivity extends TitleActivity {
}
