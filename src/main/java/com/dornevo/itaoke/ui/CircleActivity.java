package com.dornevo.itaoke.ui;

/**
 * 反馈
 */
public class CircleActivity extends TitleActivity {
}
