/*
 * Number-only edit text capped at six characters whose own text and background are hidden. onDraw
 * paints a row of six boxes instead and puts each typed digit in its box. A text watcher redraws
 * on every change and tells the listener whether the code is now complete.
 */
package com.dornevo.itaoke.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * Input for the SMS code: one box per digit. The listener hears onInput while the code is
 * incomplete and onSucess once all digits are in.
 */
public class VerificationView extends AppCompatEditText {

    /**
     * Digits of the SMS code.
     */
    public static final int CODE_LENGTH = 6;

    private Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnInputListener onInputListener;

    public VerificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Capping the text at CODE_LENGTH means onDraw never has more digits than boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.TRANSPARENT);
        // With the text transparent, only the digits painted in onDraw are visible.
        setTextColor(Color.TRANSPARENT);
        setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics()));
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        boxPaint.setColor(Color.parseColor("#999999"));
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 22, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                invalidate();
                if (onInputListener == null) {
                    return;
                }
                // onSucess fires on each change that leaves exactly six digits, such as typing the
                // sixth. Deleting one afterwards fires onInput.
                if (s.length() == CODE_LENGTH) {
                    onInputListener.onSucess(s.toString());
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public String getPhoneCode() {
        return getText().toString();
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width splits into six equal cells, and each box is 80% of the smaller of cell width
        // and view height. On a 300 by 48 view the cells are 50 wide and the boxes 38.4 square.
        float cell = getWidth() / (float) CODE_LENGTH;
        float size = Math.min(cell, getHeight()) * 0.8f;
        float top = (getHeight() - size) / 2;
        String code = getPhoneCode();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // below the middle by half the glyph height and centres the digits vertically.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float centerX = cell * i + cell / 2;
            canvas.drawRect(centerX - size / 2, top, centerX + size / 2, top + size, boxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), centerX, baseline, textPaint);
            }
        }
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
