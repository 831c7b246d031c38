// Stand-in for SmartRefreshLayout 1.0.x (not served by any registry): pulling the content down at its top refreshes, pulling it up at its end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * With two children the first is the header, shown above the content while pulled down; the
 * other child is the content. The footer is its own, shown below the content while pulled up.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final int touchSlop;
    private final Footer footer;
    private View header;
    private View content;
    private OnRefreshLoadmoreListener listener;
    private boolean noMoreData;
    private boolean busy;
    private float downY;
    /** How far the content is moved: down (> 0) for a refresh, up (< 0) for loading more. */
    private int offset;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footer = new Footer(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header is taken only when there are two or more children, and a third child is never
        // used as the footer; SmartRefreshLayout itself also takes a third child from the layout
        // as its footer.
        header = getChildCount() > 1 ? getChildAt(0) : null;
        content = getChildAt(header == null ? 0 : 1);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), child == content
                    ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (header != null) {
            header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        }
        content.layout(0, offset, width, offset + height);
        footer.layout(0, offset + height, width, offset + height + footer.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        float dy = ev.getY() - downY;
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !busy
                && (dy > touchSlop && !content.canScrollVertically(-1)
                || dy < -touchSlop && !noMoreData && !content.canScrollVertically(1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (busy) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                offset = (int) (ev.getY() - downY) / 2;
                if (offset < 0 && noMoreData) {
                    offset = 0;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
                if (offset > 0 && offset >= refreshHeight()) {
                    busy = true;
                    offset = refreshHeight();
                    listener.onRefresh(this);
                } else if (offset < 0 && -offset >= footer.getMeasuredHeight()) {
                    busy = true;
                    offset = -footer.getMeasuredHeight();
                    listener.onLoadmore(this);
                } else {
                    offset = 0;
                }
                requestLayout();
                return true;
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                requestLayout();
                return true;
        }
        return false;
    }

    private int refreshHeight() {
        return header != null ? header.getMeasuredHeight() : footer.getMeasuredHeight();
    }

    @Override
    public void finishRefresh() {
        finish();
    }

    @Override
    public void finishLoadmore() {
        finish();
    }

    private void finish() {
        busy = false;
        offset = 0;
        requestLayout();
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        noMoreData = true;
        footer.setText(Footer.NO_MORE);
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
        footer.setText(Footer.LOAD_MORE);
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return footer;
    }

    private static class Footer extends TextView implements RefreshFooter {
        static final String LOAD_MORE = "上拉加载更多";
        static final String NO_MORE = "没有更多数据了";

        Footer(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int padding = DensityUtil.dp2px(16);
            setPadding(0, padding, 0, padding);
            setText(LOAD_MORE);
        }

        @Override
        public void setPrimaryColors(int... colors) {
            setBackgroundColor(colors[0]);
        }
    }
}
