package com.dornevo.itaoke.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Header of a SmartRefreshLayout, shown above the list while it is pulled down.
 */
public class RecyclerviewRefreshHeader extends AppCompatTextView {

    public RecyclerviewRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = PxConvertUtil.dip2px(context, 16);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }
}
