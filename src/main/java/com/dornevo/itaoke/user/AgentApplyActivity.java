package com.dornevo.itaoke.user;

import com.dornevo.itaoke.ui.TitleActivity;

/**
 * 申请代理
 */
public class AgentApplyActivity extends TitleActivity {
}
