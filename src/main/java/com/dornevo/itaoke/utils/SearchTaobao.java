package com.dornevo.itaoke.utils;

import android.app.Dialog;
import android.content.Context;

import com.dornevo.itaoke.R;

/**
 * Waiting dialog shown while the goods' Taobao link is being fetched.
 */
public class SearchTaobao extends Dialog {

    public SearchTaobao(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_search_taobao);
    }
}
