/*
 * ViewGroup that turns a list of strings into clickable TextView children and places them left to
 * right, wrapping to a new row when the next label would pass the right padding. onMeasure and
 * onLayout walk the children with the same wrap rule and the same gap, so the measured size
 * matches where children are placed. Each child's tag holds its index into labels, which onClick
 * uses to hand the listener the text and position.
 */
package com.dornevo.itaoke.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornevo.itaoke.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows text labels in rows that wrap when a row is full. A label can be selected; a tap hands
 * the label, its text and its position to the listener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    private List<String> labels = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;
    /**
     * Gap in pixels between labels and between rows: 8dp converted for the display. Label padding
     * is also derived from it.
     */
    private int space;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
    }

    public void setLabels(List<String> labels) {
        // Keeps its own copy, so later edits to the caller's list do not change the text that
        // onClick reports.
        this.labels = new ArrayList<>(labels);
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(getResources().getColorStateList(R.color.labels_view_text));
            label.setBackgroundResource(R.drawable.labels_view_bg);
            // Horizontal padding is one and a half gaps and vertical padding is half a gap. With
            // 8dp that is 12dp by 4dp.
            label.setPadding(space * 3 / 2, space / 2, space * 3 / 2, space / 2);
            // onClick reads this index to find the label text, so it must follow the same order as
            // labels.
            label.setTag(i);
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Selects the labels at the given positions and clears the others.
     */
    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            // Any child whose position is not in the list is cleared. An empty list clears every
            // label, and positions past the child count have no effect.
            getChildAt(i).setSelected(positions.contains(i));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    public void onClick(View v) {
        if (onLabelClickListener != null) {
            int position = (Integer) v.getTag();
            onLabelClickListener.onLabelClick((TextView) v, labels.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A row breaks only when it already holds a label, so a label wider than the row still
            // gets a row of its own.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            // Subtracts the trailing gap added above, so usedWidth is the true extent of the
            // widest row. With labels 40 and 50 wide and a gap of 8, x ends at 106 and usedWidth
            // at 98.
            usedWidth = Math.max(usedWidth, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        // Height is all earlier rows and their gaps plus the last row. resolveSize lets an exact
        // parent size win and caps the result at an at-most size.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Applies the same wrap test as onMeasure, but in view coordinates offset by the
            // padding.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
