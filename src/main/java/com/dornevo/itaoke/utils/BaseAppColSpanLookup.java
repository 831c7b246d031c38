/*
 * Sets each grid item's column span from the adapter's view type: types 0 to 3 return 2, all
 * others return 1.
 */
package com.dornevo.itaoke.utils;

import android.support.v7.widget.GridLayoutManager;

import com.dornevo.itaoke.ui.adapter.GoodsDetailsAdapter;

public class BaseAppColSpanLookup extends GridLayoutManager.SpanSizeLookup {
    protected GoodsDetailsAdapter adapter = null;
    protected GridLayoutManager layoutManager = null;

    public BaseAppColSpanLookup(GoodsDetailsAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // A return of 2 fills a full row only when the GridLayoutManager has a span count of 2.
        int viewType = adapter.getItemViewType(position);
        // 类型 0~3 占满整行，其余占半行
        switch (viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
                return 2;
        }
        return 1;
    }
}
