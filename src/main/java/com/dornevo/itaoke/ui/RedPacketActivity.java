package com.dornevo.itaoke.ui;

/**
 * 超级红包
 */
public class RedPacketActivity extends TitleActivity {
}
