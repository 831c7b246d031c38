/*
 * Shows text collapsed to showLines lines, with a toggle view that switches between the full text
 * and the truncated form. setText stores the text and waits for the next pre-draw, when the line
 * count is known, to decide whether the toggle is needed. The toggle's label records the current
 * state, and a click on it flips the state and notifies ExpandStatusListener.
 */
package com.dornevo.itaoke.utils.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dornevo.itaoke.R;

public class ExpandTextView extends LinearLayout {

    private EditText contentText;
    private EditText textPlus;

    public static final int DEFAULT_MAX_LINES = 3;

    /**
     * Read from the showLines attribute when attributes are given; the context-only constructor
     * keeps 3.
     */
    private int showLines = DEFAULT_MAX_LINES;

    private boolean isExpand;

    private ExpandStatusListener expandStatusListener;

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflates into this layout, so contentText and textPlus are children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        textPlus = findViewById(R.id.textPlus);
        textPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String textStr = textPlus.getText().toString().trim();//获取文字
                // The expand label means the text is collapsed now, so this expands; any other
                // label collapses.
                changeShowLine("全文".equals(textStr));//获取文字判断状态值
                if (expandStatusListener != null) expandStatusListener.statusChange(isExpand);
            }
        });
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = typedArray.getInt(R.styleable.ExpandTextView_showLines, DEFAULT_MAX_LINES);
        } finally {
            // recycle sits in finally so the TypedArray is returned even if reading fails.
            typedArray.recycle();
        }
    }


    CharSequence text;

    public void setText(CharSequence content) {
        // Line count is valid only after layout, so the check waits for the next pre-draw and then
        // removes itself to run once per setText; returning true lets that frame draw.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                int linCount = contentText.getLineCount();
                if (linCount > showLines) {
                    textPlus.setVisibility(VISIBLE);
                    // Reapplies the current state to the new text, so an expanded view stays
                    // expanded.
                    changeShowLine(isExpand);
                } else {
                    textPlus.setVisibility(GONE);
                }
                return true;
            }
        });

        text = content;
        contentText.setText(content);
    }

    /**
     * Requires text to be set and contentText to be laid out, since collapsing reads getLayout.
     */
    private void changeShowLine(boolean isExpand) {

        if (isExpand) {
            contentText.setText(text);
            textPlus.setText("收起");
            setExpand(true);
        } else {
            // Cuts just before the end of line showLines: with showLines 3 and the third line
            // ending at offset 120, characters 0 to 118 are kept.
            contentText.setText(text.subSequence(0, contentText.getLayout().getLineEnd(showLines - 1) - 1));
            textPlus.setText("全文");
            setExpand(false);
        }
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }
}
