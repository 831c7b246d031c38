package com.dornevo.itaoke.ui;

/**
 * 账户明细
 */
public class AccountDetailActivity extends TitleActivity {
}
