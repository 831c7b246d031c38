package com.dornevo.itaoke.user;

import com.dornevo.itaoke.ui.TitleActivity;

/**
 * 消息中心
 */
public class MessageCenterActivity extends TitleActivity {
}
