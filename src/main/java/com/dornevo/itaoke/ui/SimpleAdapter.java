/*
 * Returns one layout id for every position, so MultiTypeAdapter sees a single view type and every
 * row inflates that layout.
 */
package com.dornevo.itaoke.ui;

import android.content.Context;

import java.util.List;

/**
 * Adapter whose rows all use one layout.
 */
public abstract class SimpleAdapter<T> extends MultiTypeAdapter<T> {

    private int layoutId;

    public SimpleAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId(int position) {
        return layoutId;
    }
}
